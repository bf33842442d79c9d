/*
 * Holds the server's reply to an OTO report, read by Gson on top of the BaseResponse fields. The
 * codigo_unico, dependencia and area keys are the same ones SendOtoReportRequest writes. The
 * remaining fields have no annotation and bind by their Java names.
 */
package cylator.cp.pe.com.data.net.response;

import com.google.gson.annotations.SerializedName;

public class SendOtoReportResponse extends BaseResponse {

    @SerializedName("codigo_unico")
    private String uniqueCode;

    @SerializedName("dependencia")
    private String dependency;

    /**
     * The area key fills areaId here, whereas the request writes the same key from a field named
     * area.
     */
    @SerializedName("area")
    private String areaId;

    /**
     * This binds to a JSON key tipo. otoType below binds only to a key literally named otoType,
     * unlike the request, which sends otoType under tipo.
     */
    private String tipo;

    private String otoId;

    private String otoType;

    private String otoCode;

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getOtoId() {
        return otoId;
    }

    public void setOtoId(String otoId) {
        this.otoId = otoId;
    }

    public String getOtoType() {
        return otoType;
    }

    public void setOtoType(String otoType) {
        this.otoType = otoType;
    }

    public String getOtoCode() {
        return otoCode;
    }

    public void setOtoCode(String otoCode) {
        this.otoCode = otoCode;
    }

    public String getDependency() {
        return dependency;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
