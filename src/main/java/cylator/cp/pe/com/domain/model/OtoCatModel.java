/*
 * Carries a message, a result text, generic, monthly and yearly texts, and an image URL. It also
 * defines a STATE pair of string status codes.
 */
package cylator.cp.pe.com.domain.model;

import java.io.Serializable;

public class OtoCatModel implements Serializable{
    private String mMessage;
    private String mResultado;
    /**
     * The three text fields and the URL start as empty strings, while mMessage and mResultado
     * start as null. Callers therefore need a null check only for those two.
     */
    private String mTextoGenerico = "";
    private String mTextMes = "";
    private String mTextoAnual = "";
    private String mUrlImageCatRankingOTO = "";

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmResultado() {
        return mResultado;
    }

    public void setmResultado(String mResultado) {
        this.mResultado = mResultado;
    }

    public String getmTextoGenerico() {
        return mTextoGenerico;
    }

    public void setmTextoGenerico(String mTextoGenerico) {
        this.mTextoGenerico = mTextoGenerico;
    }

    public String getmTextMes() {
        return mTextMes;
    }

    public void setmTextMes(String mTextMes) {
        this.mTextMes = mTextMes;
    }

    public String getmTextoAnual() {
        return mTextoAnual;
    }

    public void setmTextoAnual(String mTextoAnual) {
        this.mTextoAnual = mTextoAnual;
    }

    public String getmUrlImageCatRankingOTO() {
        return mUrlImageCatRankingOTO;
    }

    public void setmUrlImageCatRankingOTO(String mUrlImageCatRankingOTO) {
        this.mUrlImageCatRankingOTO = mUrlImageCatRankingOTO;
    }

    /**
     * Status codes kept as strings: "1" for FINALLY and "2" for SAVE. No field of this class
     * stores them.
     */
    public interface STATE {
        String FINALLY = "1";
        String SAVE = "2";
    }
}
