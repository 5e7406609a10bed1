/*
 * Checks the leaderboard screens against standings built by posting points for fresh users to
 * StandIn. Each test opens the current week from the drawer and reads each row's rank, name and
 * points, then compares colours, highlight and the requests sent. The previous week opens as a
 * PreviousLeaderboardsController pushed over the board, and its btn_current_week brings back the
 * same board instance. The previous week's request is derived from the loaded current week, so
 * that step depends on a successful load.
 */
package net.zenvevik.skinsilo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.time.temporal.IsoFields
import net.zenvevik.skinsilo.models.LeaderboardInfo
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.leaderboards.LeaderboardsController
import net.zenvevik.skinsilo.ui.leaderboards.PreviousLeaderboardsController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LeaderboardsTest : AppTest() {

    @Test
    fun currentWeekShowsTopFiveAndOwnStanding() {
        val name = uniqueName("Me")
        val main = signIn(name)
        val me = main.viewModel.userId!!
        // Far above what other tests earn: three rivals above me, two below, the last one out of the top five.
        val rivals = (1..5).map { uniqueName("Rival") }
        // Ranks follow the points: rivals 0 to 2 take places 1 to 3, the user place 4, rival 3
        // place 5, and rival 4 falls off the five-row board.
        val points = listOf(rivals[0] to 40_000_050, rivals[1] to 40_000_040, rivals[2] to 40_000_030, name to 40_000_020,
                rivals[3] to 40_000_010, rivals[4] to 40_000_000)
        // The user's id comes from the signed-in app; each rival is a new user whose id is the
        // first element newUser returns.
        points.forEach { (who, value) -> StandIn.postback(if (who == name) me else StandIn.newUser(who).first, value) }

        val board = openLeaderboards(main)
        val rows = rows(board)
        assertEquals(points.take(5).mapIndexed { i, (who, value) -> listOf("${i + 1}", who, "$value") }, rows.map { it.texts() })
        val orange = ContextCompat.getColor(main, R.color.orange)
        val gray = ContextCompat.getColor(main, R.color.gray)
        // Places 1 to 3 have orange rank text, the rest gray.
        assertEquals(listOf(orange, orange, orange, gray, gray), rows.map { (it.getChildAt(0) as TextView).currentTextColor })
        // Only the user's own row, at index 3, has a coloured background.
        assertEquals(listOf(false, false, false, true, false), rows.map { (it.background as ColorDrawable).color != Color.TRANSPARENT })
        assertEquals("https://avatars.example/${me}_full.jpg", glideModel(rows[3].getChildAt(1) as ImageView))
        // The user's own place is also shown apart from the rows, as "#" followed by the number.
        assertTrue("#4" in board.view!!.texts())
        assertTrue("GET /v1/leaderboard?limit=5&steamid=$me" in requests())
    }

    @Test
    fun previousWeekButtonOpensLastWeeksStandingsAndBackReturns() {
        val name = uniqueName("Me")
        val main = signIn(name)
        val me = main.viewModel.userId!!
        val lastWeek = Instant.now().minus(7, ChronoUnit.DAYS).atZone(ZoneOffset.UTC)
        // The date puts these points in last week only, so the user is absent from the current
        // board but first on the previous one.
        StandIn.postback(me, 60_000_000, date = lastWeek.toInstant().toString())
        // Someone must hold points this week, or openLeaderboards would wait for rows that never
        // come.
        StandIn.postback(StandIn.newUser(uniqueName("Rival")).first, 5)

        val board = openLeaderboards(main)
        assertFalse(rows(board).any { name in it.texts() })
        assertFalse(board.view!!.texts().any { it.startsWith("#") })

        board.find(R.id.btn_previous_week).performClick()
        waitUntil("the previous week") { (main.mainRouter.top as? PreviousLeaderboardsController)?.view != null && rows(main.mainRouter.top).isNotEmpty() }
        val previous = main.mainRouter.top
        assertEquals(listOf("1", name, "60000000"), rows(previous)[0].texts())
        assertTrue("#1" in previous.view!!.texts())
        // The request carries the ISO week and week-based year of that date in UTC; around New
        // Year the week-based year can differ from the calendar year.
        val week = lastWeek.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
        val year = lastWeek.get(IsoFields.WEEK_BASED_YEAR)
        assertTrue("GET /v1/leaderboard?limit=5&steamid=$me&week=$week&year=$year" in requests())

        previous.find(R.id.btn_current_week).performClick()
        waitUntil("the current week") { main.mainRouter.top === board && board.view != null }
    }

    @Test
    fun previousWeekCrossesTheYearBoundary() {
        val main = signIn()
        val me = main.viewModel.userId!!
        StandIn.postback(me, 5)
        val board = openLeaderboards(main)
        // Week 1 of 2021 steps back to week 53 of 2020, which has 53 ISO weeks, while week 1 of
        // 2019 steps back to week 52 of 2018.
        listOf(LeaderboardInfo(1, 2021) to "week=53&year=2020", LeaderboardInfo(1, 2019) to "week=52&year=2018").forEach { (current, previous) ->
            board.viewModel.leaderboardInfo = current
            board.find(R.id.btn_previous_week).performClick()
            waitUntil("the request for $previous") { "GET /v1/leaderboard?limit=5&steamid=$me&$previous" in requests() }
            waitUntil("the previous week") { main.mainRouter.top is PreviousLeaderboardsController }
            main.mainRouter.top.find(R.id.btn_current_week).performClick()
            waitUntil("the current week") { main.mainRouter.top === board }
        }
    }

    @Test
    fun previousWeekWaitsForTheCurrentStandings() {
        val main = signIn()
        StandIn.stop()
        try {
            main.openDrawer()
            main.findViewById<View>(R.id.btn_leaderboards)!!.performClick()
            // With StandIn stopped, the current standings never load and the failure shows as a
            // toast.
            waitUntil("the failed load") { ShadowToast.getTextOfLatestToast() == "An error has occurred" }
            val board = main.mainRouter.top as LeaderboardsController
            board.find(R.id.btn_previous_week).performClick()
            settle(300)
            // The previous-week button does nothing until current standings exist, so the board
            // stays on top.
            assertTrue(main.mainRouter.top === board)
        } finally {
            // Restarted in finally so a failure here does not leave later tests without a server.
            StandIn.start()
        }
    }

    /** Opens the leaderboards from the drawer and waits for the current standings (someone must have points). */
    private fun openLeaderboards(main: MainActivity): LeaderboardsController {
        main.openDrawer()
        main.findViewById<View>(R.id.btn_leaderboards)!!.performClick()
        // Rows appear only once some user has points this week.
        waitUntil("the leaderboards") { (main.mainRouter.top as? LeaderboardsController)?.view != null && rows(main.mainRouter.top).isNotEmpty() }
        return main.mainRouter.top as LeaderboardsController
    }

    /**
     * Returns only the recycler's laid-out children, each cast to a row group.
     */
    private fun rows(board: Controller): List<ViewGroup> =
            (board.find(R.id.recycler) as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) as ViewGroup } }
}
