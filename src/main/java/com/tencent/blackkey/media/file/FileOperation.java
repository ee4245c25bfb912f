/*
 * Immutable value pairing a file path with an int operation code, compared and hashed by both
 * fields, where a null path matches only another null path.
 */
package com.tencent.blackkey.media.file;

public class FileOperation {
    public final int operation;
    public final String filePath;

    public FileOperation(String filePath, int operation) {
        this.filePath = filePath;
        this.operation = operation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileOperation that = (FileOperation) o;

        if (operation != that.operation) return false;
        return filePath != null ? filePath.equals(that.filePath) : that.filePath == null;
    }

    @Override
    public int hashCode() {
        // A null path hashes as 0, consistent with equals treating two null paths as equal.
        int result = filePath != null ? filePath.hashCode() : 0;
        result = 31 * result + operation;
        return result;
    }

    @Override
    public String toString() {
        return "FileOperation{" +
                "filePath='" + filePath + '\'' +
                ", operation=" + operation +
                '}';
    }
}
