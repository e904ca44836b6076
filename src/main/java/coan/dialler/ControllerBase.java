/*
 * Keeps the matching directory entries for the number passed in on each key press, while the
 * caller holds the number string itself. The Directory field starts building its index in the
 * background as soon as a controller is created.
 */
package coan.dialler;

import coan.dialler.directory.Directory;

import java.util.Enumeration;
import java.util.Vector;

public class ControllerBase {
    private Vector iMatches;
    private Directory iDirectory = new Directory();
    /**
     * "C" drops the last character, and any other key is appended and the result trimmed, with " "
     * standing for empty. Lookup runs only from two characters up, so "4" clears the matches and
     * "43" asks the directory for that pattern.
     */
    protected String handleKeyPress(String aNumber, String aKey) {
        if (aKey.equals("C")) {
            if (aNumber.length() > 0) {
                aNumber = aNumber.substring(0, aNumber.length()-1);
                if (aNumber.length() == 0) {
                    aNumber = " ";
                }
            }
        } else {
            aNumber = aNumber + aKey;
            aNumber = aNumber.trim();
            if (aNumber.length() == 0) {
                aNumber = " ";
            }
        }
        
        if (aNumber.length() > 1 && !aNumber.equals(" ")) {
            iMatches = iDirectory.getMatches(aNumber);
            
        } else {
            iMatches = null;
        }
        return aNumber;
    }

    protected boolean haveMatches() {
        return iMatches != null && !iMatches.isEmpty();
    }
    
    protected int numMatches() {
        return iMatches != null ? iMatches.size() : 0;
    }
    
    protected Enumeration getMatches() {
        if (iMatches != null) {
            return iMatches.elements();
        } else {
            return null;
        }
    }

}
