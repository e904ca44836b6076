/*
 * Checks that T9.t9Numbers maps letters, accented ones included, to keypad digits and rejects a
 * character without a key, and that createT9Map files a contact under its name prefixes, holding
 * it once under each prefix.
 */
package coan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;

import org.junit.Test;

public class T9Test {
    @Test
    public void lettersGoToTheirKeys() {
        assertEquals("56", T9.t9Numbers("Jo"));
        // Accented letters go to the key of their base letter: ö to 6 like o, É to 3 like E.
        assertEquals("78766", T9.t9Numbers("Ström"));
        assertEquals("36453", T9.t9Numbers("Émile"));
        try {
            // '#' has no letter key, so IllegalArgumentException is expected.
            T9.t9Numbers("a#");
            throw new AssertionError("# has no key");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Anna Berg of the sample phone book: N:Berg;Anna;J;; and FN:Anna Berg.
     */
    @Test
    public void initialAddsNoPrefixAndSharedPrefixesHoldTheContactOnce() throws Exception {
        Contact anna = (Contact)PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY,
                "stubs/contacts.vcf").items().nextElement();
        Hashtable map = T9.createT9Map(anna);
        // "2374" is the digits of Berg, so the family name is filed too.
        assertNotNull(map.get("2374"));
        assertTrue(!map.containsKey("5"));
        // Prefix "26" is held once, not once per name that starts with it.
        assertEquals(1, ((Vector)map.get("26")).size());
        assertEquals(1, ((Vector)map.get("2662")).size());
    }
}
