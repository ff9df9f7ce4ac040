/* Stand-in for part of the Unity SCAR adapter (absent here): an ad load listener (only passed through here). */
package com.unity3d.scar.adapter.common;

public interface h {
}
