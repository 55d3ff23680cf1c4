/*
 * Checks ColorUtils.parseHexColor, which takes a hex string and a fallback value to return on bad
 * input.
 */
package dev.raft.backalert.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.raft.backalert.client.util.ColorUtils;

import org.junit.jupiter.api.Test;

class ColorUtilsTest {
    @Test
    void parsesSixAndEightDigitsAndFallsBackOnBadInput() {
        // Spaces, # and lowercase digits are accepted, and eight digits keep their top byte as
        // alpha; non-hex digits, three digits and null each give the fallback 1.
        assertEquals(0x00FF7F, ColorUtils.parseHexColor(" #00ff7f ", 1));
        assertEquals(0xFF000000, ColorUtils.parseHexColor("FF000000", 1));
        assertEquals(1, ColorUtils.parseHexColor("#GG0000", 1));
        assertEquals(1, ColorUtils.parseHexColor("#FFF", 1));
        assertEquals(1, ColorUtils.parseHexColor(null, 1));
    }
}
