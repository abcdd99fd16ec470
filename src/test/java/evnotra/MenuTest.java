/*
 * Checks the main screen's menu fragment on phone and tablet, and how the stored group
 * configuration shapes it. The choose helper taps an entry and checks two moments: at once the
 * menu container is GONE and the content text is still empty; after idle the content names the
 * choice. The phone test toggles section headers and repopulates the menu; the tablet test expands
 * a group's container items. The last test writes crafted groups into the stored configuration to
 * check which groups are dropped, how their colours resolve, how live rows merge and when
 * DOWNLOADS appears.
 */
package evnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import evnotra.common.SPManager;
import evnotra.model.entity.ApplicationConfiguration;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.settings.MenuCategoriesFragment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static MenuCategoriesFragment menu(Activity main) {
        // The menu is the fragment held in the fl_main_menu container; the cast needs main to be a
        // FragmentActivity.
        return (MenuCategoriesFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_main_menu);
    }

    private static String content(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_main_content)).getText().toString();
    }

    /** Taps a menu entry: the menu closes at once, and the main screen names the choice 500 ms later. */
    private static void choose(Activity main, String entry, String named) {
        AppDriver.click(AppDriver.find(main, entry));
        assertEquals(View.GONE, main.findViewById(R.id.fl_main_menu).getVisibility());
        // Empty content right after the click shows that naming the choice is posted rather than
        // done inside the click.
        assertEquals("", content(main));
        // idle also advances the looper by one second, which covers the 500 ms delay.
        AppDriver.idle();
        assertEquals(named, content(main));
    }

    @Test
    public void phoneMenuShowsDownloadsLiveAndCategories() {
        AppDriver.completeWizard();
        Activity main = AppDriver.start();
        assertEquals("[DOWNLOADS, LIVE, ČT24, Nova, CATEGORIES, Movies, Series, Kids, Evnotra]", AppDriver.texts(main).toString());

        // LIVE, CATEGORIES, LIVE: LIVE collapses and expands again while CATEGORIES stays
        // collapsed, so after populateMenu only Movies, Series and Kids are gone; the open or
        // closed state must survive repopulating.
        AppDriver.tap(main, "LIVE");
        AppDriver.tap(main, "CATEGORIES");
        AppDriver.tap(main, "LIVE");
        menu(main).populateMenu();
        assertEquals("[DOWNLOADS, LIVE, ČT24, Nova, CATEGORIES, Evnotra]", AppDriver.texts(main).toString());

        // Nova is a live channel row under LIVE, and the content then names that channel.
        choose(main, "Nova", "Nova");
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletMenuShowsGroupHeadersAndContainerSubItems() {
        AppDriver.completeWizard();
        Activity main = AppDriver.start();
        // On sw600dp the groups are listed directly, with no DOWNLOADS, LIVE or CATEGORIES
        // headers.
        assertEquals("[Movies, Series, Kids, Evnotra]", AppDriver.texts(main).toString());
        assertEquals(Color.BLACK, ((TextView) AppDriver.find(main, "Movies")).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.grey_f0), ((TextView) AppDriver.find(main, "Kids")).getCurrentTextColor());

        AppDriver.tap(main, "Series");
        // Tapping Series opens its container items, Drama and Comedy, directly below it.
        assertEquals("[Movies, Series, Drama, Comedy, Kids, Evnotra]", AppDriver.texts(main).toString());
        choose(main, "Comedy", "Comedy");
    }

    @Test
    public void groupFilteringColoursAndDownloads() throws Exception {
        // The configuration becomes a Gson tree so fields can be overwritten by their JSON names
        // before it is stored back through SPManager.
        JsonObject configuration = new Gson().toJsonTree(ApplicationConfiguration.read(RuntimeEnvironment.getApplication())).getAsJsonObject();
        configuration.addProperty("wizardCompleted", true);
        configuration.addProperty("downloadEnabled", false);
        configuration.add("groups", JsonParser.parseString("["
                + "{id: 'a', name: 'Plain', viewType: 'Grid', color: '', success: true},"
                + "{id: 'b', name: 'Bad', viewType: 'Grid', color: 'notacolour', success: true},"
                + "{id: 'c', name: 'Red', viewType: 'Grid', color: ' #FF0000 ', success: true},"
                + "{id: 'd', name: 'Failed', viewType: 'Grid', color: '', success: false},"
                + "{id: 'e', viewType: 'Grid', color: '', success: true},"
                + "{id: 'history', name: 'History', viewType: 'Grid', color: '', success: true},"
                + "{id: 'favorites', name: 'Favorites', viewType: 'Grid', color: '', success: true},"
                + "{id: 'live', name: 'Live', viewType: 'LIVE', color: '', success: true, container: [{id: 'x', name: 'Empty', contents: []}]}]"));
        SPManager.putObject(ApplicationConfiguration.KEY, configuration);

        Activity main = AppDriver.start();
        List<String> texts = AppDriver.texts(main);
        // Dropped: 'Failed' (success false), 'e' (no name), 'history' and 'favorites'; the live
        // group whose only container has no contents gives no LIVE section, and with
        // downloadEnabled false there is no DOWNLOADS.
        assertEquals("[CATEGORIES, Plain, Bad, Red, Evnotra]", texts.toString());
        // Plain (empty colour) and Bad (unparsable colour) both fall back to white; ' #FF0000 '
        // still gives red despite its spaces.
        assertEquals(Color.WHITE, ((TextView) AppDriver.find(main, "Plain")).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) AppDriver.find(main, "Bad")).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) AppDriver.find(main, "Red")).getCurrentTextColor());

        // A later live group with no content keeps the rows of an earlier one
        configuration.add("groups", JsonParser.parseString("["
                + "{id: 'tv', name: 'TV', viewType: 'LIVE', color: '', success: true, container: [{id: 'y', name: 'Sport', contents: ['match']}]},"
                + "{id: 'live', name: 'Live', viewType: 'LIVE', color: '', success: true, container: [{id: 'x', name: 'Empty', contents: []}]}]"));
        // The same tree is stored again, so wizardCompleted and downloadEnabled=false are kept and
        // only the groups change.
        SPManager.putObject(ApplicationConfiguration.KEY, configuration);
        File downloads = new File(main.getFilesDir(), "downloads");
        // mkdirs and createNewFile return true only when they create something, so this also fails
        // if the folder or file already existed.
        assertTrue(downloads.mkdirs() && new File(downloads, "episode.mp4").createNewFile());
        main = AppDriver.start();
        // DOWNLOADS now shows although downloadEnabled is still false, since a file is in the
        // downloads folder; LIVE keeps Sport from 'tv', and the later empty 'live' group neither
        // adds rows nor clears them.
        assertEquals("[DOWNLOADS, LIVE, Sport, CATEGORIES, Evnotra]", AppDriver.texts(main).toString());
        choose(main, "DOWNLOADS", "Downloads");
        // choose has left the menu GONE, and texts skips hidden views, so LIVE is no longer among
        // them.
        assertFalse(AppDriver.texts(main).contains("LIVE"));
    }
}
