/*
 * Answers purchase queries from the billing service's purchases. A user is premium if the product
 * id is among them, and restore fails when there are none. Errors come back inside the Result.
 */
package app.data

import android.app.Activity
import app.domain.*
import billing.BillingService

class BillingPurchaseRepository : PurchaseRepository {
    override suspend fun checkPremium(activity: Activity, request: PurchaseRequest) = runCatching {
        if (request.productId in BillingService.purchases()) PremiumStatus.Premium else PremiumStatus.NotPremium
    }

    override suspend fun restorePurchases() = runCatching {
        if (BillingService.purchases().isEmpty()) throw IllegalStateException("No purchase to restore")
    }
}
