/*
 * Callbacks returning one OtoCatModel report on success or an error message on failure.
 */
package com.norletor.safetyhoc.view;

import com.norletor.safetyhoc.base.BaseView;

import cylator.cp.pe.com.domain.model.OtoCatModel;

public interface OtoCatInfoView extends BaseView {

    void getOtoReportsSuccess(OtoCatModel report);

    void getOtoReportsError(String message);

}
