// Part of the server stand-in: every group of routes it answers.
package server

object Routes {
    val all = listOf(
        ::accountRoutes,
        ::userRoutes,
        ::loginRoutes,
        ::resumeRoutes,
        ::manageRoutes,
        ::publishRoutes,
        ::jobRoutes,
        ::assignRoutes,
        ::campaignRoutes,
    )
}
