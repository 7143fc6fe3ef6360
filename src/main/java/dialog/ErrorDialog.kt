/*
 * Displays one ErrorDialogData in the error_dialog layout. onCreate sets the layout before it
 * looks up the icon, title and message views, and each !! makes a missing view throw.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.knock.market.R
import ui.ErrorDialogData

class ErrorDialog(context: Context, val data: ErrorDialogData) : BaseThemedDialog(context, 0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.error_dialog)
        findViewById<ImageView>(R.id.icon)!!.setImageResource(data.icon)
        findViewById<TextView>(R.id.title)!!.text = data.title
        findViewById<TextView>(R.id.message)!!.text = data.message
    }
}
