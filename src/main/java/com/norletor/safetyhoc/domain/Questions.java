/*
 * Subclass of ReportQuestionModel that adds nothing, giving the type a name in the domain package.
 */
package com.norletor.safetyhoc.domain;

import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class Questions extends ReportQuestionModel {
}
