// Stand-in for Iron's Spellbooks' AbstractSpell: a spell and its school.
package io.redspace.ironsspellbooks.api.spells;

public class AbstractSpell {
    private final SchoolType school;

    public AbstractSpell(SchoolType school) { this.school = school; }

    public SchoolType getSchoolType() { return school; }
}
