/*
 * Serializable object that holds one package-private id string.
 */
package cylator.cp.pe.com.data.entity;

import java.io.Serializable;

public class UnitEntity implements Serializable {
    String id;
}
