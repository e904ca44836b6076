/*
 * Wraps an enumeration of DirectoryMatch objects and yields each one's Contact instead. It
 * converts lazily as elements are taken, so the wrapped enumeration advances in step with this
 * one.
 */
package coan.dialler.directory;

import java.util.Enumeration;

class MatchingContactEnumeration implements Enumeration {
        private Enumeration iMatches;
        MatchingContactEnumeration(Enumeration e) {
            iMatches = e;
        }
        public boolean hasMoreElements() {
            return iMatches.hasMoreElements();
        }
        
        public Object nextElement() {
            DirectoryMatch nm = (DirectoryMatch)iMatches.nextElement();
            return nm.getContact();
        }
    }
