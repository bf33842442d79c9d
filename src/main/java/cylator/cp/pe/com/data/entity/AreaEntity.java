/*
 * Serializable holder for a single package-private id string, with no accessors.
 */
package cylator.cp.pe.com.data.entity;

import java.io.Serializable;

public class AreaEntity implements Serializable{

    String id;

}
