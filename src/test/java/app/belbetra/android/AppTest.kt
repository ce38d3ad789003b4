/*
 * Robolectric tests cover the database provider, attribute updates, the view model factory, back
 * navigation across screens, and the search and settings screens that use the admin API. The
 * helpers add screens to the activity's back stack, press back through the dispatcher, and drain
 * the main looper so commits and callbacks run. waitFor polls for up to ten seconds for results
 * coming from network threads. Tests that need the API launch stubs/AdminServer.java in a separate
 * JVM on the port of the configured base URL and stop it afterwards.
 */
package app.belbetra.android

import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.paging.LoadState
import androidx.paging.PagingSource
import app.belbetra.android.network.AdminInterface
import app.belbetra.android.network.models.AttributeValues
import app.belbetra.android.ui.activities.HomeActivity
import fragments.*
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import paging.SearchPagingSourceFactory
import util.*
import viewmodel.AttributeViewModel
import viewmodel.SearchPagingViewModel

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup() takes the activity through create, start, resume and visible, so onCreate has
     * already placed the search tab when this returns.
     */
    private fun launch() = buildActivity(HomeActivity::class.java).setup().get()

    private fun screens(host: FragmentActivity) = host.supportFragmentManager.fragments

    private fun open(host: FragmentActivity, screen: Fragment) {
        // The screen is added over the content container rather than replacing it, so the tab root
        // stays underneath. commit is asynchronous, and draining the looper once applies it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).addToBackStack(null).commit()
        waitFor { true }
    }

    private fun back(host: FragmentActivity) {
        // This goes through the dispatcher like a real press, so the most recently added enabled
        // callback handles it first.
        host.onBackPressedDispatcher.onBackPressed()
        waitFor { true }
    }

    // Runs the main looper until the condition holds: answers come from other threads
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            // This runs queued main-thread work, including coroutine resumptions posted after
            // Retrofit calls finish on their own threads.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The test fails once the deadline passes while the condition is still false.
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /**
     * Robolectric's shadow gives the view two history entries, so canGoBack is true with nothing
     * loaded; one goBack then leaves canGoBack false.
     */
    private fun history(view: WebView) = listOf("a", "b").forEach(shadowOf(view)::pushEntryToHistory)

    private fun withAdminServer(block: () -> Unit) {
        // URI.port gives -1 when the base URL has no explicit port, and that value would then be
        // passed to the server.
        val port = URI(getApplication().getString(R.string.admin_base_url)).port.toString()
        // The current JDK's java launcher runs the source file directly. The working directory
        // must be the project root, since the server reads its data files by relative path.
        val server = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AdminServer.java", port).start()
        try {
            // This waits for the server's first output line, which it prints only after binding.
            // If the process dies first, readLine returns null and the block still runs.
            server.inputStream.bufferedReader().readLine()
            block()
        } finally {
            server.destroy()
            // Waiting for exit frees the port before the next test starts a server.
            server.waitFor()
        }
    }

    /**
     * This expects the search tab to be the only screen, with the query field as child 0 of its
     * layout.
     */
    private fun search(home: HomeActivity, query: String) = (screens(home).single() as SearchFragment).also {
        val field = (it.requireView() as ViewGroup).getChildAt(0) as EditText
        field.setText(query)
        // Fires the same listener that the keyboard's search key triggers.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun databaseIsBuiltOnceThenShared() {
        val database = DatabaseProvider().getDatabase(getApplication())
        // A second, separate provider must return the same object, so the database is shared
        // beyond a single provider.
        assertSame(database, DatabaseProvider().getDatabase(getApplication()))
        assertEquals("local-database", database.openHelper.databaseName)
        // Opening a writable connection shows the database file can actually be created and
        // opened.
        assertTrue(database.openHelper.writableDatabase.isOpen)
    }

    @Test
    fun attributeValuesReachEachObserverOnce() {
        val model = AttributeViewModel()
        val seen = ArrayList<Any?>()
        val record: (Any?) -> Unit = { seen.add(it) }
        model.attributesLiveData.observeForever(ObserverAdapter(record, 0))
        // LiveData finds an existing observer by equals. If these two wrappers compare equal, the
        // second registration is ignored and record runs only once.
        model.attributesLiveData.observeForever(ObserverAdapter(record, 5))
        val values = AttributeValues()
        // The assertion right after needs delivery to finish without running the looper.
        // viewModelScope dispatches on Dispatchers.Main.immediate, and the test thread is
        // Robolectric's main thread.
        model.updateAttributes(values)
        assertEquals(listOf(values), seen)
        assertEquals(ObserverAdapter(record, 0).hashCode(), ObserverAdapter(record, 5).hashCode())
        assertNotEquals(ObserverAdapter(record, 0), ObserverAdapter({ seen.clear() }, 0))
    }

    @Test
    fun factoryMakesOnlySearchPagingViewModels() {
        val adminApi = AdminInterface.create(getApplication())
        val factory = AdminViewModelFactory(adminApi)
        // ViewModelProvider calls the factory's create, and the model it returns must keep the
        // very client that was passed in.
        assertSame(adminApi, ViewModelProvider(ViewModelStore(), factory).get(SearchPagingViewModel::class.java).adminApi)
        // Any other model class is expected to make the factory throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory.create(AttributeViewModel::class.java) }
    }

    @Test
    fun screensOverTheTabRootClose() {
        val home = launch()
        // Each of these screens, opened over the search root, is expected to close on one back
        // press while the app keeps running.
        for (screen in listOf(BackNavigator(), PlayerFragment(), SplashFragment(), SubscriptionFragment())) {
            open(home, screen)
            back(home)
            assertFalse(screen.isAdded)
        }
        assertTrue(screens(home).single() is SearchFragment && !home.isFinishing)
        // With the root removed and no screens left, one back press is expected to finish the
        // activity.
        home.removeFragment(screens(home).single())
        back(home)
        assertTrue(home.isFinishing)
    }

    @Test
    fun rootsAndAccountScreensLeaveTheApp() {
        // null tests back on the bare search root. Each run uses a fresh activity because each one
        // ends with the activity finishing.
        for (screen in listOf(null, ProfileFragment(), AboutFragment(), LoginFragment())) {
            val home = launch()
            if (screen != null) open(home, screen)
            back(home)
            assertTrue(home.isFinishing)
        }
        // Hosted outside HomeActivity
        val host = buildActivity(FragmentActivity::class.java).setup().get()
        val subscription = SubscriptionFragment()
        open(host, subscription)
        back(host)
        // In a plain FragmentActivity, the subscription screen is expected to close without
        // finishing the host, while guest settings are expected to finish it.
        assertFalse(subscription.isAdded || host.isFinishing)
        open(host, GuestSettingsFragment())
        back(host)
        assertTrue(host.isFinishing)
    }

    @Test
    fun webScreensStepBackThenLeave() {
        val home = launch()
        val chat = ChatFragment()
        open(home, chat)
        // A chat opened over the root is expected to close on one back press.
        back(home)
        assertTrue(screens(home).single() is SearchFragment)
        val video = VideoFragment()
        open(home, video)
        // History is added only after open, once the web view exists.
        history(video.requireView() as WebView)
        back(home)
        // The first back press is expected to step the web history and the second to leave the
        // app.
        assertFalse(video.canGoBack || home.isFinishing)
        back(home)
        assertTrue(home.isFinishing)

        val chatHome = launch()
        // This replaces the search root with a chat marked as root, and waitFor applies the
        // pending commit.
        chatHome.selectTab(1)
        waitFor { true }
        val chatView = (screens(chatHome).single() as ChatFragment).chatView!!
        history(chatView)
        // As the tab root, the chat is expected to step its history back and finish the activity
        // on a single press.
        back(chatHome)
        assertFalse(chatView.canGoBack())
        assertTrue(chatHome.isFinishing)
    }

    @Test
    fun searchShowsMatchingTitlesOverPages() = withAdminServer {
        val home = launch()
        // The capitals check that the local admin server matches titles in any case.
        val search = search(home, "NOTES")
        // Reads every row, as a user scrolling down does
        val titles = { (0 until search.adapter.count).map { search.presenter[it]?.title } }
        // Twenty-two matches need a second page of 20, and reading each row through the presenter
        // is what triggers loading that page.
        waitFor { titles() == (1..22).map { "Notes $it" } }
        // Pages of 20, whatever the first load asks for
        val first = runBlocking { SearchPagingSourceFactory(search.viewModel, 18)().load(PagingSource.LoadParams.Refresh(null, 60, false)) }
        assertEquals(listOf(20, 2), (first as PagingSource.LoadResult.Page).run { listOf(data.size, nextKey) })
        search(home, "nothing like it")
        // A query with no matches should leave the list empty once the refreshed source loads.
        waitFor { titles().isEmpty() }
    }

    @Test
    fun searchWithoutServerShowsNothing() {
        val home = launch()
        val search = search(home, "notes")
        // With no server running, the load throws, the source turns it into LoadResult.Error, and
        // that shows up as the refresh load state.
        waitFor { search.presenter.loadStateFlow.value?.refresh is LoadState.Error }
        assertFalse(search.adapter.count > 0 || home.isFinishing)
    }

    @Test
    fun guestSettingsFollowTheAdminSettings() = withAdminServer {
        val home = launch()
        val settings = GuestSettingsFragment()
        open(home, settings)
        // The settings arrive asynchronously, once the coroutine started in onCreate resumes on
        // the looper.
        waitFor { settings.settingsResponse != null }
        // This expects the server's settings.json to nest guest_browsing_allowed_bool under
        // general1 and login_settings with the value 1.
        assertEquals(1, settings.settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool)
        settings.isOverlayOpen = true
        // With the overlay open, one back press is expected only to close it.
        back(home)
        assertFalse(settings.isOverlayOpen)
        // Pushes a child onto the screen's own back stack; the next press should pop that child
        // and keep the screen.
        settings.childFragmentManager.beginTransaction().add(Fragment(), null).addToBackStack(null).commit()
        back(home)
        assertTrue(settings.childFragmentManager.backStackEntryCount == 0 && settings.isAdded)
        // With nothing left to close inside it, back is expected to remove the screen but not
        // finish the app.
        back(home)
        assertFalse(settings.isAdded || home.isFinishing)
    }
}
