/* Stand-in for part of the Unity SCAR adapter (absent here): a listener for signal calls (only passed through here). */
package signals;

public interface SignalListener {
}
