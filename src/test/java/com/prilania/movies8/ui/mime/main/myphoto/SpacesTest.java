/*
 * Robolectric tests that drive the public and private spaces as a user would. Each test launches a
 * screen through its launcher entry, seeds rows directly through the DAOs, then clicks views and
 * answers dialogs. It then checks the table rows, the grid's item count, view visibility, toasts
 * and started activities. Most tests repeat the same steps for both spaces, which share view ids;
 * the move test covers only public to private. forgetDatabase nulls the singleton, so each test's
 * db field builds a new instance for that test's Application.
 */
package com.prilania.movies8.ui.mime.main.myphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxydw.zjysbfq.R;
import com.prilania.movies8.dao.DataBaseManager;
import com.prilania.movies8.entitys.DataBean;
import com.prilania.movies8.entitys.PrivateDataBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpacesTest {
    /**
     * Launcher labels of the two spaces; launch matches each entry's label against these.
     */
    private static final String PUBLIC = "公共空间";
    private static final String PRIVATE = "私密空间";
    /**
     * Public first, so each looping test runs on the public space before the private one.
     */
    private static final String[] SPACES = {PUBLIC, PRIVATE};
    /**
     * The exact pair, in order, that askForStorage expects the screen to request.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built when the test object is constructed, which happens after the previous test's
     * forgetDatabase has run.
     */
    private final DataBaseManager db = DataBaseManager.getLearningDatabase(app);
    /**
     * The most recently launched screen; the helpers below read its views and started intents, so
     * each test must launch before using them.
     */
    private Activity screen;

    @After
    public void forgetDatabase() throws Exception {
        // Looked up by name, so renaming the singleton field makes every test fail in teardown
        // with NoSuchFieldException.
        Field instance = DataBaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the space as a launcher does: its MAIN/LAUNCHER entry, found by label. */
    private Activity launch(String space) throws Exception {
        // Only activities in this package that have a MAIN/LAUNCHER entry are candidates, as a
        // launcher would list them.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        PackageManager pm = app.getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // contentEquals because loadLabel returns a CharSequence, not a String.
            if (space.contentEquals(info.loadLabel(pm))) {
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                // setup drives the activity through create, start and resume. The following idle
                // runs the work it posted, so the grid is filled before any checks.
                screen = Robolectric.buildActivity(type, main.setClassName(app, info.activityInfo.name)).setup().get();
                idle();
                return screen;
            }
        }
        // No entry with that label fails the test, with the label as the message.
        throw new AssertionError(space);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper up to now, so work posted by clicks and
        // callbacks completes before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void insert(String space, int type, String path) {
        // Rows go straight into the space's table without any screen involved; a screen shows them
        // only after a fresh launch.
        DataBean bean = space.equals(PUBLIC) ? new DataBean() : new PrivateDataBean();
        bean.setType(type);
        bean.setPath(path);
        if (bean instanceof PrivateDataBean) {
            db.getPrivateDataDao().insert((PrivateDataBean) bean);
        } else {
            db.getDataDao().insert(bean);
        }
    }

    private List<String> rows(String space) {
        List<String> rows = new ArrayList<>();
        for (DataBean bean : space.equals(PUBLIC) ? db.getDataDao().getAll() : db.getPrivateDataDao().getAll()) {
            // Each row becomes "type:path" in table order; for example, a video at /a.mp4 gives
            // "1:/a.mp4".
            rows.add(bean.getType() + ":" + bean.getPath());
        }
        return rows;
    }

    private int items() {
        // Counts the adapter's items, not the laid-out children, so it holds without a layout
        // pass.
        return screen.<RecyclerView>findViewById(R.id.ablum_rec).getAdapter().getItemCount();
    }

    private View item(int position) {
        RecyclerView grid = screen.findViewById(R.id.ablum_rec);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls, findViewHolderForAdapterPosition returns null. Repeating them on every call
        // makes rows changed by a rebind readable.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        // performClick runs the listener at once, and idle then completes whatever the listener
        // posted.
        screen.findViewById(id).performClick();
        idle();
    }

    private static void answer(int button) {
        // Acts only on the newest AlertDialog; button is AlertDialog.BUTTON_POSITIVE or
        // BUTTON_NEGATIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private boolean shown(int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The viewer that a tap on the item opened, and the path it was given. */
    private String open(int position) {
        item(position).performClick();
        // getNextStartedActivity removes the intent it returns, so each started viewer can be read
        // only once.
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The regex strips everything up to the last dot, so a.b.PhotoShowActivity gives
        // PhotoShowActivity. The path comes from videourl when that extra is present, else from
        // imgurl.
        return started.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":"
                + started.getStringExtra(started.hasExtra("videourl") ? "videourl" : "imgurl");
    }

    @Test
    public void browseShowsStoredItemsElsePlaceholders() throws Exception {
        for (String space : SPACES) {
            launch(space);
            // With an empty table, the placeholder image and text show and the grid is hidden.
            assertTrue(shown(R.id.box1) && shown(R.id.zwtxt) && !shown(R.id.ablum_rec));
            insert(space, 1, "/a.mp4");
            insert(space, 2, "/b.jpg");
            // Relaunched, because the screen already open does not pick up rows inserted after it
            // started.
            launch(space);
            assertTrue(!shown(R.id.box1) && !shown(R.id.zwtxt) && shown(R.id.ablum_rec));
            assertEquals(2, items());
        }
    }

    /** ic_add explains, asks Android, and gets the given answer. */
    private void askForStorage(int result) {
        addTapped();
        // The first tap shows the explanation dialog; confirming it makes the screen ask Android.
        answer(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // Drops the intents started so far, so the caller's next check sees only what the
        // permission result starts.
        shadowOf(screen).clearNextStartedActivities();
        // Answers both permissions with the given result, as Android would after its own dialog.
        screen.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{result, result});
        idle();
    }

    /** The picker ignores a second call within 600 ms of elapsed time. */
    private void addTapped() {
        // Moves the main looper's clock one second ahead, which clears that window, so this tap is
        // not dropped as a repeat of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.ic_add);
    }

    /** Opens the video picker that the space started and returns the listener it was handed. */
    private OnResultCallbackListener<LocalMedia> picker() {
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The picker activity is built from the intent the space started, so that the selector
        // config for this pick is in place to be read.
        Robolectric.buildActivity(PictureSelectorSupporterActivity.class, started).setup();
        idle();
        // The test checks that video is the chosen mode and then uses the listener the space
        // registered, calling it directly instead of picking in the picker's UI.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(SelectMimeType.ofVideo(), config.chooseMode);
        return config.onResultCallListener;
    }

    @Test
    public void addStoresThePickedVideoOnlyOnceGrantedAndChosen() throws Exception {
        LocalMedia video = LocalMedia.create();
        video.setPath("content://media/external/video/media/7");
        video.setRealPath("/sdcard/Movies/a.mp4");
        for (String space : SPACES) {
            launch(space);
            // After a denial, nothing is started.
            askForStorage(PackageManager.PERMISSION_DENIED);
            assertEquals(null, shadowOf(screen).getNextStartedActivity());

            askForStorage(PackageManager.PERMISSION_GRANTED);
            // One picked video comes back; the stored row must have type 1 and its real path, not
            // the content URI.
            picker().onResult(new ArrayList<>(Arrays.asList(video)));
            idle();
            List<String> added = Arrays.asList("1:/sdcard/Movies/a.mp4");
            assertEquals(added, rows(space));
            assertTrue(items() == 1 && shown(R.id.ablum_rec));
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

            // With the permissions already held, the tap goes straight to the picker with no
            // dialog, so picker follows addTapped with no answer.
            shadowOf(app).grantPermissions(STORAGE);
            addTapped();
            // A cancelled pick adds no row.
            picker().onCancel();
            assertEquals(added, rows(space));
            // Revoked again, so the next space starts from the denied state that askForStorage
            // expects.
            shadowOf(app).denyPermissions(STORAGE);
        }
    }

    @Test
    public void tapOpensTheViewerOfTheItemsType() throws Exception {
        for (String space : SPACES) {
            // Rows keep insertion order, so position 0 is the type 1 video and position 1 the type
            // 2 image.
            insert(space, 1, "/a.mp4");
            insert(space, 2, "/b.jpg");
            launch(space);
            assertEquals("PhotoShowActivity:/b.jpg", open(1));
            item(0).performClick();
            Intent video = shadowOf(screen).getNextStartedActivity();
            // The player is built from the very intent the tap started, and its only content child
            // is the VideoView.
            VideoShowActivity player = Robolectric.buildActivity(VideoShowActivity.class, video).setup().get();
            ShadowVideoView playing = shadowOf((VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
            assertEquals("/a.mp4", playing.getVideoPath());
            // START shows that playback was requested during onCreate.
            assertEquals(ShadowVideoView.START, playing.getCurrentVideoState());
        }
    }

    @Test
    public void editModeSelectsTappedOrAllItems() throws Exception {
        for (String space : SPACES) {
            launch(space);
            click(R.id.ic_bj);
            // With no rows, edit mode is refused with a toast, the con1 bar stays hidden and ic_bj
            // stays shown.
            assertEquals("还没有内容", ShadowToast.getTextOfLatestToast());
            assertTrue(!shown(R.id.con1) && shown(R.id.ic_bj));

            insert(space, 1, "/a.mp4");
            insert(space, 1, "/b.mp4");
            launch(space);
            click(R.id.ic_bj);
            // In edit mode, the con1 bar shows and ic_add is hidden.
            assertTrue(shown(R.id.con1) && !shown(R.id.ic_add));
            View check = item(0).findViewById(R.id.check);
            assertTrue(check.getVisibility() == View.VISIBLE && !check.isSelected());
            // A tap in edit mode selects that row only; row 1 stays unselected.
            item(0).performClick();
            assertTrue(item(0).findViewById(R.id.check).isSelected() && !item(1).findViewById(R.id.check).isSelected());
            click(R.id.allcheck);
            assertTrue(item(1).findViewById(R.id.check).isSelected());
            // Taps during edit mode open no viewer.
            assertEquals(null, shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void deleteAsksThenRemovesTheSelectionAndEndsEditMode() throws Exception {
        for (String space : SPACES) {
            insert(space, 1, "/a.mp4");
            insert(space, 2, "/b.jpg");
            launch(space);
            click(R.id.ic_bj);
            item(0).performClick();
            click(R.id.delete);
            assertEquals("确定删除吗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Cancelling keeps both rows and stays in edit mode.
            answer(AlertDialog.BUTTON_NEGATIVE);
            assertTrue(rows(space).size() == 2 && shown(R.id.con1));

            click(R.id.delete);
            answer(AlertDialog.BUTTON_POSITIVE);
            assertEquals(Arrays.asList("2:/b.jpg"), rows(space));
            assertEquals(1, items());
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            // After the delete, edit mode has ended: the bar is hidden, ic_bj and ic_add are back,
            // and the checks are GONE.
            assertTrue(!shown(R.id.con1) && shown(R.id.ic_bj) && shown(R.id.ic_add));
            assertEquals(View.GONE, item(0).findViewById(R.id.check).getVisibility());
            // The surviving row, now at position 0, opens its viewer normally again.
            assertEquals("PhotoShowActivity:/b.jpg", open(0));
        }
    }

    @Test
    public void moveToPrivateCopiesEachSelectedItemOnce() throws Exception {
        insert(PUBLIC, 1, "/a.mp4");
        insert(PUBLIC, 2, "/b.jpg");
        insert(PUBLIC, 2, "/c.jpg");
        launch(PUBLIC);
        click(R.id.ic_bj);
        item(0).performClick();
        // Row 0 is tapped twice, yet the expected result below holds it once in the private table,
        // alongside row 1.
        item(0).performClick();
        item(1).performClick();
        click(R.id.move_private);
        // The moved rows keep their types and paths, in the order they had, and leave the public
        // table; only /c.jpg remains there.
        assertEquals(Arrays.asList("1:/a.mp4", "2:/b.jpg"), rows(PRIVATE));
        assertEquals(Arrays.asList("2:/c.jpg"), rows(PUBLIC));
        assertEquals(1, items());
        assertEquals("转移成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!shown(R.id.con1) && shown(R.id.ic_bj));
        assertEquals("PhotoShowActivity:/c.jpg", open(0));
        launch(PRIVATE);
        // A fresh launch of the private space shows both moved rows.
        assertEquals(2, items());
    }

    @Test
    public void backClosesTheSpace() throws Exception {
        for (String space : SPACES) {
            launch(space);
            click(R.id.icback);
            // Tapping icback finishes the screen in both spaces.
            assertTrue(screen.isFinishing());
        }
    }
}
