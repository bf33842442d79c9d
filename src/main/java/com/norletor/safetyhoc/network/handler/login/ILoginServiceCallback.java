package com.norletor.safetyhoc.network.handler.login;

import com.norletor.safetyhoc.network.ServiceCallback;
import com.norletor.safetyhoc.network.model.UserResponse;

/**
 * Interface que determina los métodos que reciben la respuesta del servicio de Login
 */

public interface ILoginServiceCallback extends ServiceCallback {

    /**
     * Método que lee la respuesta del servicio para validar usuario
     *
     * @param response
     */
    void SuccessLogin (UserResponse.LoginResponse response);

    /**
     * Método que lee el error del servicio para validar usuario
     *
     * @param message
     */
    void FailedLoggin (String user, String password, String message);

    /**
     * Método que indica que el usuario puede entrar por coincidir con el último guardado en preferences
     */
    void SuccessStore ();
}
