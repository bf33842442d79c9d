/*
 * Callback contract for the extra-info request: one method gets the parsed model, the other a
 * message.
 */
package com.norletor.safetyhoc.network.handler.oto;

import cylator.cp.pe.com.domain.model.OtoCatModel;

public interface IOtoInfoCatServiceCallback {

    interface IOtoInfoExtraServiceDataCallback{
        void SuccessData(OtoCatModel data);
        void getResourceData(String mensaje);
    }
}
