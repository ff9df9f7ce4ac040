/* Stand-in for part of the Unity SCAR adapter (absent here): options of an ad load (only passed through here). */
package ads;

public class AdLoadOptions {
}
