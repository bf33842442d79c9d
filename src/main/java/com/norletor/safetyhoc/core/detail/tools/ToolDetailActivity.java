/*
 * Opens a tool's document. The Tool comes from the launch intent. When the tool's state is "1" and
 * the file at its path exists, the file is opened at once; otherwise a loading indicator shows and
 * ToolHandler downloads the file, with this activity as the download callback. On success the
 * activity sets a RESULT_OK result carrying the tool and its list position, hands the file to an
 * external viewer and finishes; a download or viewer failure shows a dialog and keeps the screen
 * open.
 */
package com.norletor.safetyhoc.core.detail.tools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.webkit.MimeTypeMap;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.Tool;
import com.norletor.safetyhoc.network.handler.tool.IToolServiceCallback;
import com.norletor.safetyhoc.network.handler.tool.ToolHandler;
import com.norletor.safetyhoc.util.DialogUtil;

import java.io.File;

/**
 * Descarga (si hace falta) y abre el documento de una herramienta
 */
public class ToolDetailActivity extends BaseActivity implements IToolServiceCallback.IPdfDownloadCallback {

    @Override
    protected int getLayout() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void setupView(Intent intent) {
        // The launching screen must put a Tool under this key, because every later step
        // dereferences it.
        Tool tool = intent.getParcelableExtra(Constants.BUNDLE_ARG_TOOLS_PDF);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.back_toolbar_tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tool.getName());

        // State "1" is acted on only while the file at the stored path still exists; a deleted
        // file falls back to a new download.
        if (tool.getState().equals("1") && new File(tool.getPath()).exists()) {
            SuccessDownload(tool);
        } else {
            startLoading();
            new ToolHandler().downloadFile(tool, this);
        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

    }

    @Override
    public void SuccessDownload(Tool tool) {
        stopLoading();
        Intent result = new Intent();
        result.putExtra(Constants.BUNDLE_ARG_TOOLS_PDF, tool);
        // Copies back the list position from the launching intent, defaulting to 0, alongside the
        // possibly updated tool.
        result.putExtra(Constants.BUNDLE_ARG_TOOLS_POSITION, getIntent().getIntExtra(Constants.BUNDLE_ARG_TOOLS_POSITION, 0));
        setResult(RESULT_OK, result);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent view = new Intent(Intent.ACTION_VIEW);
        // The MIME type is looked up from the stored extension; an unknown extension gives a null
        // type.
        view.setDataAndType(Uri.fromFile(new File(tool.getPath())),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(tool.getExtension()));
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(view);
            // Finishing only after startActivity succeeds keeps the screen, and the result already
            // set, in place when no app can open the file.
            finish();
        } catch (ActivityNotFoundException e) {
            DialogUtil.showDialogImageMessage(this, this, getString(R.string.tool_error_no_viewer));
        }
    }

    @Override
    public void ErrorDownLoad(Tool tool) {
        stopLoading();
        // No result is set on this path, so unless one was set earlier the caller gets
        // RESULT_CANCELED.
        DialogUtil.showDialogImageMessage(this, this, getString(R.string.tool_error_download));
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }
}
