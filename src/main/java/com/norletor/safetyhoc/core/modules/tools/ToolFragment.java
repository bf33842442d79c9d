/*
 * Lists tools in a RecyclerView and opens a detail screen for the tapped entry. On setup it builds
 * a ToolPresenter if none was injected and asks it for the list. The presenter answers through
 * listSuccessfull, which installs a fresh ListToolAdapter. The current list is saved into the
 * instance state and reused on restore, which avoids a reload. When the detail screen returns
 * RESULT_OK, the path and state it reports are copied onto the adapter's item at the same position
 * and the list is redrawn.
 */
package com.norletor.safetyhoc.core.modules.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.core.detail.tools.ToolDetailActivity;
import com.norletor.safetyhoc.domain.Tool;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.tool.ToolHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.view.adapter.ListToolAdapter;

import java.util.ArrayList;

/**
 * Main UI for managing the user interface.
 */
public class ToolFragment
        extends BaseFragment<ToolContract.Presenter>
        implements ToolContract.View, BaseRecyclerAdapter.OnItemClickListener {

    private ToolContract.Presenter mToolPresenter;
    /**
     * This is the single shared instance that newInstance hands out and onDestroy clears.
     */
    private static ToolFragment INSTANCE;

    @BindView(R.id.tools_list)
    RecyclerView mToolsList;

    public static ToolFragment newInstance(User user) {
        // Arguments are set only when the instance is created; while an instance exists, later
        // calls return it unchanged and the user passed in is ignored.
        if (INSTANCE == null) {
            Bundle arg = new Bundle();
            arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
            INSTANCE = new ToolFragment();
            INSTANCE.setArguments(arg);
        }
        return INSTANCE;
    }

    public ToolFragment() {
        // Requires empty public constructor
    }

    @Override
    public void setPresenter(@NonNull ToolContract.Presenter presenter) {
        mToolPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared instance lets the next newInstance call build a new fragment with
        // new arguments.
        INSTANCE = null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void setupView(Bundle arguments) {
        // The ToolPresenter constructor calls setPresenter on this view, so the field is already
        // filled by that callback and the assignment stores the same object.
        if (mToolPresenter == null) {
            mToolPresenter = new ToolPresenter(new ToolHandler(), this);
        }
        mToolPresenter.getListPdf();
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        ArrayList<Tool> mListTools = savedInstanceState.getParcelableArrayList(Constants.BUNDLE_STORE_TOOLS);
        // No saved list means the state was saved before any adapter existed, so the list is
        // requested again.
        if (mListTools == null) {
            setupView(getArguments());
        } else {
            listSuccessfull(mListTools);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The list is saved only once an adapter exists, which is after listSuccessfull has run at
        // least once.
        if (mToolsList.getAdapter() != null) {
            outState.putParcelableArrayList(Constants.BUNDLE_STORE_TOOLS, ((ListToolAdapter)mToolsList.getAdapter()).getmListPdf());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void listSuccessfull(ArrayList<Tool> listPdf) {
        // Each call replaces both the layout manager and the adapter, so a new list fully replaces
        // the old one instead of merging with it.
        mToolsList.setLayoutManager(new LinearLayoutManager(CONTEXT));
        mToolsList.setAdapter(new ListToolAdapter(CONTEXT, this, listPdf));
    }

    @Override
    public void onItemClick(int position) {
        // The adapter position is sent along so that onActivityResult can apply the result to the
        // same row.
        Tool pdf = ((ListToolAdapter) mToolsList.getAdapter()).getPdf(position);
        Intent intent = new Intent(getActivity(), ToolDetailActivity.class);
        intent.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(getContext()));
        intent.putExtra(Constants.BUNDLE_ARG_TOOLS_PDF, pdf);
        intent.putExtra(Constants.BUNDLE_ARG_TOOLS_POSITION, position);
        startActivityForResult(intent, Constants.REQUEST_TOOL_PDF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            System.gc();
            if (requestCode == Constants.REQUEST_TOOL_PDF) {
                // Both extras come from the detail screen's result intent. The row at the returned
                // position is updated in place and keeps its other fields, then the whole list is
                // redrawn.
                int position = data.getExtras().getInt(Constants.BUNDLE_ARG_TOOLS_POSITION);
                Tool tool=data.getExtras().getParcelable(Constants.BUNDLE_ARG_TOOLS_PDF);
                Tool toolUpdate= ((ListToolAdapter)mToolsList.getAdapter()).getPdf(position);
                toolUpdate.setPath(tool.getPath());
                toolUpdate.setState(tool.getState());
                mToolsList.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
