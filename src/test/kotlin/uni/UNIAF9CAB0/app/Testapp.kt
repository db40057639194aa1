package uni.UNIAF9CAB0.app

import server.StandInServer

/**
 * Robolectric's application in tests and the start command (it takes "Test" + the manifest's
 * class): the server stand-in runs on 127.0.0.1, afresh for each test, and the app's base-URL
 * setting points at it; the chat pages' host setting points at 127.0.0.1 too (no page is served).
 */
class Testapp : app() {
    override fun onCreate() {
        System.setProperty("app.baseUrl", StandInServer.start())
        System.setProperty("app.webHost", StandInServer.start().substringBefore("/app/"))
        StandInServer.reset()
        super.onCreate()
    }
}
