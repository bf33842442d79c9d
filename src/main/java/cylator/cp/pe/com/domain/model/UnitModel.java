/*
 * Serializable id-name pair that is set only through the constructor and has no setters.
 */
package cylator.cp.pe.com.domain.model;

import java.io.Serializable;

public class UnitModel implements Serializable {

    private String id;
    private String name;

    public UnitModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
