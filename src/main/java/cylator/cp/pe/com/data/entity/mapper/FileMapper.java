/*
 * Copies a file's id, path, parent id, state, url and size field by field between FileModel and
 * FileEntity. Both directions carry exactly these six fields.
 */
package cylator.cp.pe.com.data.entity.mapper;

import cylator.cp.pe.com.data.entity.FileEntity;
import cylator.cp.pe.com.domain.model.FileModel;

public class FileMapper extends Mapper<FileModel, FileEntity> {
    /**
     * The argument must be non-null, because its getters are called straight away.
     */
    @Override
    public FileEntity map(FileModel value) {
        FileEntity fileEntity = new FileEntity();
        fileEntity.setFileId(value.getFileId());
        fileEntity.setPath(value.getPath());
        fileEntity.setParentId(value.getParentId());
        fileEntity.setState(value.getState());
        fileEntity.setUrl(value.getUrl());
        fileEntity.setSize(value.getSize());
        return fileEntity;
    }

    @Override
    public FileModel reverseMap(FileEntity value) {
        FileModel fileModel = new FileModel();
        fileModel.setFileId(value.getFileId());
        fileModel.setPath(value.getPath());
        fileModel.setParentId(value.getParentId());
        fileModel.setState(value.getState());
        fileModel.setUrl(value.getUrl());
        fileModel.setSize(value.getSize());
        return fileModel;
    }
}
