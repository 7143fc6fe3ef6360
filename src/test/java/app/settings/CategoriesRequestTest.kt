/*
 * Checks the URL SettingsRowCallback builds for a category request: player_api.php on the server's
 * host and port, an action of get_live_categories, get_vod_categories or get_series_categories by
 * content type, then the username and password, with https when the server uses SSL. Server params
 * without a password make the build throw NullPointerException.
 */
package app.settings

import app.source.*
import io.ktor.client.request.HttpRequestBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoriesRequestTest {
  private fun url(type: ContentType, ssl: Boolean = false, params: Map<String, String?> = mapOf("username" to "u", "password" to "p")) =
    HttpRequestBuilder().apply {
      SettingsRowCallback(PlaylistSource(PlaylistServer(ssl, "provider.test", 8080, params)), this, type, 1)(url, Unit)
    }.url.buildString()

  @Test fun actionPerContentTypeAndSslScheme() {
    for ((type, action) in listOf(ContentType.Live to "live", ContentType.Movies to "vod", ContentType.Series to "series")) {
      assertEquals("http://provider.test:8080/player_api.php?action=get_${action}_categories&username=u&password=p", url(type))
    }
    assertEquals("https", url(ContentType.Live, ssl = true).substringBefore(":"))
  }

  @Test(expected = NullPointerException::class) fun serverWithoutPasswordFails() {
    url(ContentType.Live, params = mapOf("username" to "u"))
  }
}
