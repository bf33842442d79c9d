/*
 * Declares no methods of its own beyond those of BaseView.
 */
package com.norletor.safetyhoc.view;

import com.norletor.safetyhoc.base.BaseView;

public interface FindingDetailView extends BaseView {

}
