/*
 * Room entity for a stored file, with getters and setters that Room uses to reach the private
 * fields. fileId is generated on insert, and parentId is the only required column.
 */
package cylator.cp.pe.com.data.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class FileEntity {

    /**
     * While the id is 0, Room treats it as unset and generates one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int fileId;
    private String size;
    private String path;
    private String state;
    private String url;
    /**
     * Room makes this column NOT NULL, so inserting an entity whose parentId is null fails.
     */
    @NonNull
    private String parentId;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
