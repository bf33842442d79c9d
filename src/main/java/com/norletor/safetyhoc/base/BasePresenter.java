/*
 * Marks presenters for BaseView and gives each one a single start entry point.
 */
package com.norletor.safetyhoc.base;

public interface BasePresenter {

    void start();

}
