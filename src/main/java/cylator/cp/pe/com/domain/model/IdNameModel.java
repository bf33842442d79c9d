package cylator.cp.pe.com.domain.model;

import java.io.Serializable;

/** Shape shared by the login's lists of inspection abouts, immediate causes and risk levels ("id", "nombre"). */
public class IdNameModel implements Serializable {

    private int id;
    private String nombre;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
