/*
 * Lists three rendering choices: automatic, hardware or software.
 */
package unnamed;

public enum RenderMode {
  AUTOMATIC,
  HARDWARE,
  SOFTWARE
}
