/*
 * A file system exception that passes its file, optional other file and reason unchanged to
 * FileSystemException.
 */
package unnamed

import java.io.File

class FileStore(file: File, other: File?, reason: String?) : FileSystemException(
    file,
    other,
    reason
)
