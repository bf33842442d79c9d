/*
 * Robolectric tests of the tools screen, which lists documents and opens them. Each test signs in
 * through TestSession, opens the list from the menu tile or the drawer, and checks what
 * ListToolAdapter shows against the stored Tool list and the stub server's files. Two statics are
 * shared across tests: the stored Tool list, reset in setUp, and ApiConstants.URL_LIST_TOOLS,
 * which two tests point elsewhere and then restore in finally. The helpers run in a fixed order:
 * tools turns the intent the menu started into a running ToolActivity, adapter waits for the list
 * to arrive and lays it out, and open taps a row, runs the viewer and hands its result back.
 */
package com.norletor.safetyhoc.core.modules.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.MimeTypeMap;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.TestSession;
import com.norletor.safetyhoc.core.detail.tools.ToolDetailActivity;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.domain.Tool;
import com.norletor.safetyhoc.network.ApiConstants;
import com.norletor.safetyhoc.view.adapter.ListToolAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    /**
     * Signed-in menu from setUp; every test starts its screens from here.
     */
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        Tool.saveListTool(new ArrayList<Tool>()); // a fresh device: the legacy database is held in a static across tests
        // Signs in with these credentials and returns the menu; tearDown's TestSession.close pairs
        // with this call.
        menu = TestSession.menu("U001", "clave123");
        // The download test expects application/pdf as the view intent's type, which depends on
        // this mapping.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf"); // as on a device
    }

    @After
    public void tearDown() {
        TestSession.close();
    }

    @Test
    public void drawerListsTheServersDocumentsKeepingWhatWasDownloaded() throws Exception {
        // Marks the second stored document as downloaded before the drawer loads the list, so the
        // assertions can check that the server's list keeps its path and its state "1", while the
        // first document keeps state "2".
        Tool downloaded = Tool.getListTool().get(1);
        downloaded.setPath("/descargas/tools-1.pdf");
        downloaded.setState("1");
        Tool.updateTool(downloaded);
        RecyclerView drawer = menu.findViewById(R.id.drawer_list);
        // The drawer's second row starts the tools screen, and tools() picks up that started
        // intent.
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        ListToolAdapter list = adapter(tools(menu));
        assertEquals(2, list.getItemCount());
        assertEquals("Procedimiento de trabajo seguro", list.getPdf(0).getName());
        assertEquals("2", list.getPdf(0).getState());
        assertEquals("/descargas/tools-1.pdf", list.getPdf(1).getPath());
        assertEquals("1", Tool.getListTool().get(1).getState());
    }

    @Test
    public void menuOpensADocumentDownloadingItOnlyTheFirstTime() throws Exception {
        // Opens the list from the menu tile rather than from the drawer.
        menu.findViewById(R.id.module_tools).performClick();
        ToolActivity tools = tools(menu);
        ListToolAdapter list = adapter(tools);
        Intent view = open(tools, 0);
        File file = new File(view.getData().getPath());
        assertEquals("application/pdf", view.getType());
        // The saved file must match the PDF in the stub server's folder byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/archivos/procedimiento-trabajo-seguro.pdf")), Files.readAllBytes(file.toPath()));
        // The result handed back by open() is what writes this path and state "1" into the list
        // row and the store.
        assertEquals(file.getPath(), list.getPdf(0).getPath());
        assertEquals("1", list.getPdf(0).getState());
        assertEquals("1", Tool.getListTool().get(0).getState());
        // A second open must reuse the file: the same URI and an unchanged modification time show
        // that no second download ran.
        long modified = file.lastModified();
        assertEquals(view.getData(), open(tools, 0).getData());
        assertEquals(modified, file.lastModified());
    }

    @Test
    public void failedDownloadShowsItsErrorAndTheDocumentStaysNotDownloaded() throws Exception {
        Tool tool = Tool.getListTool().get(0);
        // Spoils the document's URL so that the download fails.
        tool.setUrl(tool.getUrl() + ".no");
        // Starts the viewer directly, passing the document as the extra it reads, with no list in
        // between.
        ToolDetailActivity viewer = Robolectric.buildActivity(ToolDetailActivity.class,
                new Intent(menu, ToolDetailActivity.class).putExtra("bundle_arg_tools_pdf", tool)).setup().get();
        // await returns the message the viewer shows, here the download error.
        assertEquals(viewer.getString(R.string.tool_error_download), TestSession.await(viewer));
        // No view intent follows a failed download.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals("2", Tool.getListTool().get(0).getState());
    }

    @Test
    public void withoutServerTheStoredListShows() throws Exception {
        // Keeps only the second stored document, so a one-item list with that name can only come
        // from storage.
        Tool.saveListTool(new ArrayList<>(Tool.getListTool().subList(1, 2)));
        String url = ApiConstants.URL_LIST_TOOLS;
        int port;
        // Binding port 0 and closing the socket again leaves a local port with nothing listening,
        // so the list request is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        try {
            ApiConstants.URL_LIST_TOOLS = "http://127.0.0.1:" + port + "/IncidenciaRest/api/getUrlPdf";
            menu.findViewById(R.id.module_tools).performClick();
            ListToolAdapter list = adapter(tools(menu));
            assertEquals(1, list.getItemCount());
            assertEquals("Reglamento interno de seguridad", list.getPdf(0).getName());
        } finally {
            // Restores the static URL so that later tests reach the stub server.
            ApiConstants.URL_LIST_TOOLS = url;
        }
    }

    @Test
    public void screenTurnedBeforeTheListArrivesLoadsItAgain() throws Exception {
        String url = ApiConstants.URL_LIST_TOOLS;
        try (ServerSocket silent = new ServerSocket(0)) {
            // The socket stays open inside the try block, so the connection is accepted and then
            // hangs.
            ApiConstants.URL_LIST_TOOLS = "http://127.0.0.1:" + silent.getLocalPort() + "/IncidenciaRest/api/getUrlPdf"; // takes the call, never answers
            menu.findViewById(R.id.module_tools).performClick();
            // Built through a controller, not TestSession.open, so that the test can recreate it.
            ActivityController<ToolActivity> tools = Robolectric.buildActivity(ToolActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
            // Restores the URL before recreating, so only the recreated screen's request reaches
            // the server.
            ApiConstants.URL_LIST_TOOLS = url;
            tools.recreate();
            // Two items arrive, so the recreated screen made its own request instead of waiting on
            // the one that hangs.
            assertEquals(2, adapter(tools.get()).getItemCount());
            // Tears the screen down here, because the controller is not kept for tearDown.
            tools.pause().stop().destroy();
        } finally {
            ApiConstants.URL_LIST_TOOLS = url;
        }
    }

    private static ToolActivity tools(Activity from) {
        // Runs the intent the previous screen started as a ToolActivity.
        return TestSession.open(ToolActivity.class, shadowOf(from).getNextStartedActivity());
    }

    private static ListToolAdapter adapter(ToolActivity tools) throws InterruptedException {
        RecyclerView list = tools.findViewById(R.id.tools_list);
        // The adapter stays null until the list arrives. This polls up to 400 times with 50 ms
        // sleeps, about 20 s, and idles the main looper each time so that answers posted there
        // run.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Measuring and laying out in a 480 by 800 frame makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return (ListToolAdapter) list.getAdapter();
    }

    /** Taps the document, runs the screen it starts and gives back its view intent, with the result handed to the list. */
    private static Intent open(ToolActivity tools, int position) throws InterruptedException {
        // Waits for the list and lays it out before a row is tapped.
        adapter(tools);
        RecyclerView list = tools.findViewById(R.id.tools_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detail = shadowOf(tools).getNextStartedActivity();
        ToolDetailActivity viewer = Robolectric.buildActivity(ToolDetailActivity.class, detail).setup().get();
        // A null message means the viewer showed no error, so the document opened.
        assertNull(TestSession.await(viewer));
        // Hands the viewer's result back to the tools screen, which is how the row gets its path
        // and state.
        shadowOf(tools).receiveResult(detail, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        // The viewer then starts the ACTION_VIEW intent for the file.
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }
}
