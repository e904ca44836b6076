/*
 * Callback that receives a search pattern and the vector of matches found.
 */
package coan.dialler.directory;

import java.util.Vector;

public interface MatchListener {
	void reportMatch(String aPattern, Vector aMatches);
}
