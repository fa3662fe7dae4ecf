/*
 * Holds one selected row as a pair of ints, position within a section and the section. Because
 * equals and hashCode compare both numbers, two separate instances for the same row match, which
 * lets the pair serve as a key or a set entry.
 */
package com.zallerix.vi.bean;

/** A selected row of a sectioned list: its position within its section, and the section. */
public class SeletedSectionPositionBean {
    private int position;
    private int section;

    public SeletedSectionPositionBean(int position, int section) {
        this.position = position;
        this.section = section;
    }

    public int getPosition() {
        return position;
    }

    public int getSection() {
        return section;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof SeletedSectionPositionBean)) {
            return false;
        }
        SeletedSectionPositionBean b = (SeletedSectionPositionBean) o;
        return position == b.position && section == b.section;
    }

    @Override
    public int hashCode() {
        // Example: position 2 and section 3 give 2 * 31 + 3 = 65. Position 1, section 0 and
        // position 0, section 31 both give 31, but equals still tells them apart.
        return position * 31 + section;
    }
}
