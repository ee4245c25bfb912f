/*
 * Immutable pair of a file path and an integer operation code, with value equality so that
 * instances can serve as map keys or set members.
 */
package com.tencent.blackkey.media.player;

public class FileOperation
{
  public final String filePath;
  public final int operation;
  
  public FileOperation(String filePath, int operation)
  {
    this.filePath = filePath;
    this.operation = operation;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    // Requires exactly the same class, so a subclass instance never equals a FileOperation; a null
    // path matches only another null path.
    if ((obj != null) && (getClass() == obj.getClass()))
    {
      FileOperation other = (FileOperation)obj;
      if (this.operation != other.operation) {
        return false;
      }
      String path = this.filePath;
      if (path != null) {
        return path.equals(other.filePath);
      }
      return other.filePath == null;
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    String path = this.filePath;
    int pathHash;
    if (path != null) {
      pathHash = path.hashCode();
    } else {
      pathHash = 0;
    }
    // A null path hashes as 0, so a null path with operation 2 gives a hash of 2.
    return pathHash * 31 + this.operation;
  }
  
  @Override
  public String toString()
  {
    return "FileOperation{filePath='" + this.filePath + '\'' + ", operation=" + this.operation + "}";
  }
}
