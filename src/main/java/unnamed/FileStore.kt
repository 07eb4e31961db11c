/*
 * A file store that passes its file, optional entry and name unchanged to FileSystemException.
 */
package unnamed

import java.io.File

class FileStore(file: File, dentry: File?, name: String?) : FileSystemException(
    file,
    dentry,
    name
)
