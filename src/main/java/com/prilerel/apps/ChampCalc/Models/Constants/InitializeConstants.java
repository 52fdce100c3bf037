/*
 * Builds a catalogue of physical and mathematical constants and looks values up in it.
 * prepareConstantsListData appends nine category names to a caller-supplied list. It then maps
 * each name in a caller-supplied HashMap to a list of ConstData entries, whose symbol and unit
 * texts are small HTML fragments made by the four markup helpers. The unit colour comes from the
 * static hexColor, which prepareConstantsListData sets from the preferences before the first unit
 * fragment is built. getNotationValue walks a list and map of that same shape in list order and
 * returns the value text of the first entry whose displayChar matches a given character, or null.
 */
package com.prilerel.apps.ChampCalc.Models.Constants;

import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Models.SpecialCharacters;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so no instance is ever needed. The one piece of state shared between
 * calls is hexColor, which each run of prepareConstantsListData overwrites and which it() reads
 * every time it builds a unit fragment.
 */
public final class InitializeConstants {
    /**
     * Holds the colour digits that it() places after the # in its font attribute. It stays null
     * until prepareConstantsListData first runs, and Java string concatenation would then write
     * the text null into the attribute. It is public and mutable, so a new value affects only
     * fragments built afterwards; strings already stored in ConstData entries keep the colour they
     * were built with.
     */
    public static String hexColor;

    /**
     * Fills listSource with nine names and mapSource with one list per name; the lists are built
     * fresh on every call. listSource should be empty on entry, because the names are read back by
     * index 0 to 8 when the map is filled. With older items already present, a list would be keyed
     * under the wrong name. A second call appends the nine names again, giving duplicates in the
     * list, while HashMap.put replaces the nine map values with the new lists. A null argument
     * fails on the first add or put.
     */
    public static void prepareConstantsListData(List<String> listSource, HashMap<String,
            List<ConstData>> mapSource) {
        //create list item categories and set their list item
        hexColor = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_3,
                false);
        // The order of these nine adds fixes each category's index, and the map is filled by
        // reading back indexes 0 to 8 in the same order. Moving or inserting a name here without
        // changing the puts at the end pairs names with the wrong lists. Two equal names would
        // collapse into one map key, and the later put would win. hexColor is already set above,
        // so every it() call below sees the preference colour.
        listSource.add("Universal");
        listSource.add("Electromagnetic");
        listSource.add("Atomic and Nuclear");
        listSource.add("Physico-chemical");
        listSource.add("Adopted values");
        listSource.add("Geodetic and Earth's rotation");
        listSource.add("X-ray values");
        listSource.add("Non-SI units");
        // This name sits at index 8, the last index the puts read back. A tenth category would
        // need its own add here and its own put below, or its list would never reach the map.
        listSource.add("Mathematical constants");

        //=======================================universal data =======================================
        List<ConstData> universal = new ArrayList<>();
        // Each entry is built from a display name, a symbol fragment from hedaerSymbol, a unit
        // fragment from it() or an empty string, the value as text, a null fifth argument and, in
        // some entries, a sixth character argument. For example, hedaerSymbol("Z"+ls("0")) gives
        // <font color='@color/blue_pen'>Z<sub><small>0</small></sub></font>. Entries carrying the
        // sixth argument are the ones getNotationValue is meant to match through displayChar.
        universal.add(new ConstData("Characteristic impedance of vacuum",
                hedaerSymbol("Z"+ls("0")), it("Ω"),"376.730313668(57)", null
        , '\u0124'));
        // Values are kept as text in concise-uncertainty notation. "6.67430(15)E-11" means
        // 6.67430e-11 with a standard uncertainty of 15 in the last two digits, that is
        // 0.00015e-11. Nothing in this class parses the text, so whatever reads it later must
        // handle the parenthesised part itself.
        universal.add(new ConstData("Newtonian constant of gravitation" ,hedaerSymbol("G"),
                it("m"+ss("3")+"*kg"+ss("-1")+"*s"+ss("-2")),
                "6.67430(15)E-11",null, '\u0100'));
        // This entry uses the five-argument form, with no character. Only entries whose
        // displayChar is non-null can ever be returned by getNotationValue, which skips the rest.
        universal.add(new ConstData("Newtonian constant of gravitation over h-bar c" ,
                hedaerSymbol("G/ℏc"), it("(Ge*V/c"+ss("2")+")"
                +ss("-2")),"6.70883(15)E-39", null));
        // The unit is concatenated before it is wrapped, so the exponent sits inside the coloured
        // element: it("J*Hz"+ss("-1")) gives <font color='#' + hexColor +
        // '>J*Hz<sup><small>-1</small></sup></font>. Exact SI values such as this one carry no
        // parentheses, because they have no uncertainty.
        universal.add(new ConstData("Planck constant" , hedaerSymbol("ℎ"),
                it("J*Hz"+ss("-1")),"6.62607015E-34",
                null, '\u0102'));
        // The exact values here depend on one another numerically. 6.62607015E-34 J/Hz divided by
        // the elementary charge 1.602176634E-19 C from the Electromagnetic list gives
        // 4.135667696E-15, the text stored here. Each is an independent literal, so editing one
        // value does not update the other.
        universal.add(new ConstData("Planck constant in eV/Hz" ,
                hedaerSymbol("ℎ"), it("eV*Hz"+ss("-1")),
                "4.135667696E-15",null));
        // The same value, symbol and unit appear again further down as "reduced Planck constant",
        // without a character, and once more in the Non-SI list. Each is a separate ConstData
        // object, so a change has to be made in every copy.
        universal.add(new ConstData("Planck constant over 2 pi", hedaerSymbol("ℏ"),
                it("J*s"),
                "1.054571817E-34",null, '\u0103'));
        universal.add(new ConstData("Planck constant over 2 pi in eV s" ,
                hedaerSymbol("ℏ"), it("eV*s"),
                "6.582119514E-16", null));
        // Planck length, mass, temperature and time each carry a character of their own, so each
        // can be found separately by getNotationValue.
        universal.add(new ConstData("Planck length" ,
                hedaerSymbol("l"+ls("p")),it("m"),
                "1.616255(18)E-35",null, '\u0104'));
        universal.add(new ConstData("Planck mass" ,hedaerSymbol("m"+ls("p")),
                it("kg"),
                "2.176434(24)E-8",
                null, '\u0105'));
        universal.add(new ConstData("Planck mass energy equivalent in GeV" ,
                hedaerSymbol("m"+ls("p")+"c"+ss("2")),
                it("Ge*V"),
                "1.220890(14)E19",null));
        universal.add(new ConstData("Planck temperature" ,
                hedaerSymbol("T"+ls("p")), it("K"),
                "1.416784(16)E32",null, '\u0107'));
        universal.add(new ConstData("Planck time" ,hedaerSymbol("t"+ls("p")),
                it("s"),
                "5.391247(60)E-44",null,'\u0106'));
        universal.add(new ConstData("reduced Planck constant" ,hedaerSymbol("ℏ"),
                it("J*s"),
                "1.054571817E-34",null));
        universal.add(new ConstData("Reduced Planck constant in eV s" ,
                hedaerSymbol("ℏ"),
                it("eV*s"),
                "6.582119569E-16",null));
        universal.add(new ConstData("Reduced Planck constant times c in MeV fm" ,
                hedaerSymbol("ℏc"), it("Mev*fm"),
                "197.3269804",null));
        // This value is a plain integer string with no exponent or uncertainty. The same text
        // appears as "Natural unit of velocity" in the Non-SI list.
        universal.add(new ConstData("Speed of light in vacuum" ,
                hedaerSymbol("c"), it("m"+"*s"+ss("-1")),
                "299792458", null, '\u0101'));
        // ls("0") places the subscript inside the symbol's font element:
        // ε<sub><small>0</small></sub>, all coloured by hedaerSymbol.
        universal.add(new ConstData("Vacuum electric permittivity" ,
                hedaerSymbol("ε"+ls("0")), it("F*m"+ss("-1")),
                "8.8541878128(13)E-12",null,'\u0121'));
        universal.add(new ConstData("Vacuum magnetic permeability" ,
                hedaerSymbol("μ"+ls("0")),it("N*A"+ss("-2")),"1.25663706212(19)E-6",
                null, '\u0125'));

        //========================================electromagnetic data =======================================
        List<ConstData> electromagnetic = new ArrayList<>();
        // Several entries that follow describe the same quantity in different units and are told
        // apart by name. The first two share the symbol μB exactly; later ones append /h, /hc or
        // /k to the symbol text.
        electromagnetic.add(new ConstData("Bohr magneton" ,hedaerSymbol("μB"),
                it("J*T"+ss("-1")),"9.2740100783(28)E-24",
                null, '\u0141'));
        electromagnetic.add(new ConstData("Bohr magneton in eV/T" ,
                hedaerSymbol("μB"), it("eV*T"+ss("-1")),
                "5.7883818060(17)E-5", null));
        electromagnetic.add(new ConstData("Bohr magneton in Hz/T" ,
                hedaerSymbol("μB"+"/h"), it("Hz*T"+ss("-1")),
                "1.39962449361(42)E10",null));
        electromagnetic.add(new ConstData("Bohr magneton in inverse meters per tesla" ,
                hedaerSymbol("μB"+"/hc"),
                it("m"+ss("-1")+"*T"+ss("-1")),
                "46.686447783(14)", null));
        electromagnetic.add(new ConstData("Bohr magneton in K/T" ,
                hedaerSymbol("μB"+"/k"), it("K*T"+ss("-1")),
                "0.67171381563(20)", null));
        electromagnetic.add(new ConstData("Conductance quantum" ,
                hedaerSymbol("G"+ls("0")), it("S"),
                "7.748091729E-5", null, '\u0120'));
        // The -90 entries store a bare number close to 1, with the unit it qualifies in the unit
        // fragment. "1.00000008887" appears twice, here and for coulomb-90, as two separate
        // literals.
        electromagnetic.add(new ConstData("Conventional value of ampere-90" ,
                hedaerSymbol("A"+ls("90")),
                it("A"),"1.00000008887", null));
        electromagnetic.add(new ConstData("Conventional value of coulomb-90" ,
                hedaerSymbol("C"+ls("90")),
                it("C"),"1.00000008887", null));
        electromagnetic.add(new ConstData("Conventional value of farad-90" ,
                hedaerSymbol("F"+ls("90")),
                it("F"),"0.99999998220",null));
        electromagnetic.add(new ConstData("Conventional value of henry-90" ,
                hedaerSymbol("H"+ls("90")),
                it("H"),"1.00000001779",null));
        // Mantissas are not normalised: "483597.9E9" equals 4.835979e14. Any code that compares
        // these strings as text rather than as numbers would treat it as different from
        // "4.835979E14". The same entry is repeated under Adopted values.
        electromagnetic.add(new ConstData("Conventional value of Josephson constant" ,
                hedaerSymbol("K"+ls("J-90")), it("Hz*V"+ss("-1")),
                "483597.9E9",null));
        electromagnetic.add(new ConstData("Conventional value of ohm-90" ,
                hedaerSymbol("Ω"+ls("90")),it("Ω"),"1.00000001779",null));
        electromagnetic.add(new ConstData("Conventional value of volt-90" ,
                hedaerSymbol("V"+ls("90")),
                it("V"),"1.00000010666",null));
        // The same name, symbol fragment and value text are repeated in the Adopted values list as
        // an independent object.
        electromagnetic.add(new ConstData("Conventional value of von Klitzing constant",
                hedaerSymbol("R"+ls("K-90")), it("Ω"),
                "25812.807",null));
        electromagnetic.add(new ConstData("Conventional value of watt-90" ,
                hedaerSymbol("W"+ls("90")),it("W"),"1.00000019553", null));
        // The elementary charge here is the divisor in the eV-based entries elsewhere. For
        // example, 1.380649E-23 / 1.602176634E-19 gives the Boltzmann constant in eV/K,
        // 8.617333262E-5.
        electromagnetic.add(new ConstData("Elementary charge" ,hedaerSymbol("e"),
                it("C"),"1.602176634E-19",null, '\u0122'));
        electromagnetic.add(new ConstData("Elementary charge over h-bar" ,hedaerSymbol("e/h"),
                it("A*J"+ss("-1")),"1.519267447E15", null));
        // A subscript and then a superscript are appended one after the other, so the symbol reads
        // G<sub><small>0</small></sub><sup><small>-1</small></sup> inside a single coloured
        // element.
        electromagnetic.add(new ConstData("Inverse of conductance quantum" ,
                hedaerSymbol("G"+ls("0")+ ss("-1")), it("Ω"),
                "12906.40372",null));
        // Like the conventional value above, this mantissa is written with an E9 exponent, so
        // "483597.8484E9" is 4.835978484e14 Hz/V.
        electromagnetic.add(new ConstData("Josephson constant" ,
                hedaerSymbol("K"+ls("j")),
                it("Hz"+"*V"+ss("-1")),"483597.8484E9",null, '\u0127'));
        electromagnetic.add(new ConstData("Magnetic flux quantum" ,hedaerSymbol("Φ"+ls("0")),
                it("Wb"),"2.067833848E-15", null, '\u0126'));
        // The nuclear magneton group repeats the Bohr magneton pattern. One entry in J/T carries a
        // character, and its eV/T, inverse-metre, K/T and MHz/T forms carry none.
        electromagnetic.add(new ConstData("Nuclear magneton" ,hedaerSymbol("μ"+ls("N")),
                it("J*T"+ ss("-1")),
                "5.0507837461(15)E-27",null, '\u0145'));
        electromagnetic.add(new ConstData("Nuclear magneton in eV/T" ,
                hedaerSymbol("μ"+ls("N")), it("eV*T"+ss("-1")),
                "3.15245125844(96)E-8",null));
        electromagnetic.add(new ConstData("Nuclear magneton in inverse meters per tesla" ,
                hedaerSymbol("μ"+ls("N")+"/hc"),
                it("m"+ss("-1")+"T"+ss("-1")),
                "2.54262341353(78)E-2",null));
        electromagnetic.add(new ConstData("Nuclear magneton in K/T" ,
                hedaerSymbol("μ"+ls("N")+"/k"), it("K*T"+ss("-1")),
                "3.6582677756(11)E-4",null));
        electromagnetic.add(new ConstData("Nuclear magneton in MHz/T" ,
                hedaerSymbol("μ"+ls("N")+"/h"), it("MHz*T"+ss("-1")),
                "7.6225932291(23)",null));
        electromagnetic.add(new ConstData("Von Klitzing constant" ,
                hedaerSymbol("R"+ls("k")), it("Ω"),
                "25812.80745",null, '\u0128'));
        // This is the last Electromagnetic entry. The list is stored under index 1 of listSource,
        // and its entries keep the order they are added in here.
        electromagnetic.add(new ConstData("Coulomb's constant, Electrostatic constant" ,
                hedaerSymbol("k"+ls("e")), it("N*m"+ss("2")+"*C"+ss("-2")),
                "8.9875517923(14)E9", null, '\u0123'));

            // =======================================Atomic and Nuclear data ========================================

        List<ConstData> atomicNuclear = new ArrayList<>();
        // The Atomic and Nuclear list is the largest and is stored under index 2. Within it,
        // entries are added roughly alphabetically by name, and only a few carry a character for
        // getNotationValue.
        atomicNuclear.add(new ConstData("Alpha particle mass" ,
                hedaerSymbol("m"+ls("α")), it("kg"),
                "6.6446573357(20)E-27",null));
        atomicNuclear.add(new ConstData("Alpha particle mass energy equivalent" ,
                hedaerSymbol("m"+ls("α")+"c"+ss("2")),
                it("J"),"5.9719201914(18)E-10",null));
        atomicNuclear.add(new ConstData("Alpha particle mass energy equivalent in MeV" ,
                hedaerSymbol("m"+ls("α")+"c"+ss("2")),
                it("MeV"),"3727.3794066(11)",null));
        atomicNuclear.add(new ConstData("Alpha particle mass in u" ,
                hedaerSymbol("m"+ls("α")), it("u"),
                "4.001506179127(63)",null));
        // One symbol fragment can hold alternative notations separated by a comma, here M(α) and M
        // with a subscript α, both inside the same coloured element.
        atomicNuclear.add(new ConstData("Alpha particle molar mass" ,
                hedaerSymbol("M(α),M"+ls("α")), it("kg*mol"+ss("-1")),
                "4.0015061777(12)E-3",null));
        // Dimensionless ratios pass "" as the unit, which adds no markup at all. A few entries
        // further on pass it("") instead, which produces an empty coloured font element; neither
        // shows any unit text.
        atomicNuclear.add(new ConstData("Alpha particle-electron mass ratio" ,
                hedaerSymbol("m"+ls("α")+"/m"+ls("e")),
                "","7294.29954142(24)",null));
        atomicNuclear.add(new ConstData("Alpha particle-proton mass ratio" ,
                hedaerSymbol("m"+ls("α")+"/m"+ls("p")),
                "","3.97259969009(22)",null));
        // Bohr radius, classical electron radius and the other entries with characters in this
        // list can be looked up through getNotationValue. Entries without a character are
        // reachable only through the list itself.
        atomicNuclear.add(new ConstData("Bohr radius" ,
                hedaerSymbol("a"+ls("0")), it("m"),
                "5.29177210903(80)E-10", null, '\u0140'));
        atomicNuclear.add(new ConstData("Classical electron radius" ,
                hedaerSymbol("r"+ls("e")),it("m"),
                "2.8179403262(13)E-15", null, '\u0142'));
        atomicNuclear.add(new ConstData("Compton wavelength" ,
                hedaerSymbol("λ"+ls("c")),it("m"),"2.42631023867(73)E-12",
                null));
        atomicNuclear.add(new ConstData("Deuteron g factor" ,
                hedaerSymbol("g"+ls("d")),"","0.8574382338(22)",
                null));
        atomicNuclear.add(new ConstData("Deuteron magnetic moment" ,
                hedaerSymbol("μ"+ls("d")),it("J*T"+ss("-1")),
                "4.330735094(11)E-27",null));
        atomicNuclear.add(new ConstData("Deuteron magnetic moment to Bohr magneton ratio" ,
                hedaerSymbol("μ"+ls("d/μ")+ls("B")),"",
                "4.669754570(12)E-4",null));
        atomicNuclear.add(new ConstData("Deuteron magnetic moment to nuclear magneton ratio" ,
                hedaerSymbol("μ"+ls("d/μ")+ls("N")),"",
                "0.8574382338(22)",null));
        atomicNuclear.add(new ConstData("Deuteron mass" ,hedaerSymbol("m"+ls("d")),
                it("kg"),"3.3435837724(10)E-27",null, '\u0144'));
        atomicNuclear.add(new ConstData("Deuteron mass energy equivalent" ,
                hedaerSymbol("m"+ls("d")+"c"+ss("2")),
                it("J"),"3.00506323102(91)E-10",null));
        atomicNuclear.add(new ConstData("Deuteron mass energy equivalent in MeV" ,
                hedaerSymbol("m"+ls("d")+"c"+ss("2")), it("MeV"),
                "1875.61294257(57)",null));
        atomicNuclear.add(new ConstData("Deuteron mass in u" ,
                hedaerSymbol("m"+ls("d")),it("u"),"2.013553212745(40)",
                null));
        atomicNuclear.add(new ConstData("Deuteron molar mass" ,
                hedaerSymbol("M(d),M"+ls("d")),it("kg*mol"+ss("-1")),
                "2.01355321205(61)E-3",null));
        atomicNuclear.add(new ConstData("Deuteron rms charge radius" ,
                hedaerSymbol("r"+ls("d")),it("m"),"2.12799(74)E-15",null));
        atomicNuclear.add(new ConstData("Deuteron-electron magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("d")+"/μ"+ls("e")),"",
                "-4.664345551(12)E-4",null));
        atomicNuclear.add(new ConstData("Deuteron-electron mass ratio" ,
                hedaerSymbol("m"+ls("d")+"/m"+ls("e")),"","3670.48296788(13)",null));
        atomicNuclear.add(new ConstData("Deuteron-neutron magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("d")+"/μ"+ls("n")),"","-0.44820653(11)",null));
        atomicNuclear.add(new ConstData("Deuteron-proton magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("d")+"/μ"+ls("p")),"","0.30701220939(79)",null));
        atomicNuclear.add(new ConstData("Deuteron-proton mass ratio" ,
                hedaerSymbol("m"+ls("d")+"/m"+ls("p")),"","1.99900750139(11)",null));
        // A leading minus can sit both in the symbol text and in the value text, as here:
        // "-1.75882001076(53)E11" keeps its sign as part of the stored string.
        atomicNuclear.add(new ConstData("Electron charge to mass quotient" ,
                hedaerSymbol("-e/m"+ls("e")),it("C*kg"+ss("-1")),
                "-1.75882001076(53)E11",null));
        atomicNuclear.add(new ConstData("Electron g factor" ,
                hedaerSymbol("g"+ls("e")),"","-2.00231930436256(35)",null));
        atomicNuclear.add(new ConstData("Electron gyromagnetic ratio",
                hedaerSymbol("γ"+ls("e")), it("s"+ss("-1")+"*T"+ss("-1")),
                "1.76085963023(53)E11",null));
        atomicNuclear.add(new ConstData("Electron gyromagnetic ratio in MHz/T",
                hedaerSymbol("γ"+ls("e")), it("MHz*T"+ss("-1")),
                "28024.9514242(85)",null));
        atomicNuclear.add(new ConstData("Electron magnetic moment" ,
                hedaerSymbol("μ"+ls("e")),it("J*T"+ss("-1")),
                "-9.2847647043(28)E-24",null));
        atomicNuclear.add(new ConstData("Electron magnetic moment anomaly",
                hedaerSymbol("a"+ls("e")), "","1.15965218128(18)E-3",null));
        atomicNuclear.add(new ConstData("Electron magnetic moment to Bohr magneton ratio",
                hedaerSymbol("μ"+ls("e")+"/μ"+ls("B")),"","-1.00115965218128(18)",
                null));
        atomicNuclear.add(new ConstData("Electron magnetic moment to nuclear magneton ratio",
                hedaerSymbol("μ"+ls("e")+"/μ"+ls("N")),"",
                "-1838.28197188(11)",null));
        atomicNuclear.add(new ConstData("Electron mass" ,
                hedaerSymbol("m"+ls("e")), "","9.1093837015(28)E-31",
                null));
        atomicNuclear.add(new ConstData("Electron mass energy equivalent",
                hedaerSymbol("m"+ls("e")+"c"+ss("2")),it("J"),"8.1871057769(25)E-14",
                null));
        atomicNuclear.add(new ConstData("Electron mass energy equivalent in MeV" ,
                hedaerSymbol("m"+ls("e")+"c"+ss("2")),
                it("MeV"),"0.51099895000(15)",null));
        atomicNuclear.add(new ConstData("Electron mass in u" ,
                hedaerSymbol("m"+ls("e")),it("u"),"5.48579909065(16)E-4",null));
        atomicNuclear.add(new ConstData("Electron molar mass" ,
                hedaerSymbol("M(e),M"+ls("e")), it("kg*mol"+ss("-1")),
                "5.4857990888(17)E-7",null));
        // it("") still emits <font color='#...'></font> with no text inside, unlike the plain ""
        // used by the neighbouring ratio entries.
        atomicNuclear.add(new ConstData("Electron to alpha particle mass ratio" ,
                hedaerSymbol("m"+ls("e")+"/m"+ls("α")),
                it(""),"1.370933554787(45)E-4",null));
        atomicNuclear.add(new ConstData("Electron to shielded helion magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("e")+"/μ'"+ls("h")),
                "","864.058257(10)",null));
        atomicNuclear.add(new ConstData("Electron to shielded proton magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("e")+"/μ'"+ls("p")),"","-658.2275971(72)",null));
        atomicNuclear.add(new ConstData("Electron-deuteron magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("e")+"/μ"+ls("d")),"","-2143.9234915(56)",null));
        atomicNuclear.add(new ConstData("Electron-deuteron mass ratio" ,
                hedaerSymbol("m"+ls("e")+"/m"+ls("d")),"","2.724437107462(96)E-4",null));
        atomicNuclear.add(new ConstData("Electron-helion mass ratio" ,
                hedaerSymbol("m"+ls("e")+"/m"+ls("h")),
                "","1.819543074573(79)E-4",null));
        atomicNuclear.add(new ConstData("Electron-muon magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("e")+"/μ"+ls("μ")),"",
                "206.7669883(46)",null));
        atomicNuclear.add(new ConstData("Electron-muon mass ratio" ,
                hedaerSymbol("m"+ls("e")+"/m"+ls("μ")),"",
                "4.83633169(11)E-3",null));
        atomicNuclear.add(new ConstData("Electron-neutron magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("e")+"/μ"+ls("n")),"","960.92050(23)",null));
        atomicNuclear.add(new ConstData("Electron-neutron mass ratio" ,
                hedaerSymbol("m"+ls("e")+"/m"+ls("n")),"",
                "5.4386734424(26)E-4",null));
        atomicNuclear.add(new ConstData("Electron-proton magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("e")+"/μ"+ls("p")),"","-658.21068789(20)",null));
        atomicNuclear.add(new ConstData("Electron-proton mass ratio" ,
                hedaerSymbol("m"+ls("e")+"/m"+ls("p")),"","5.44617021487(33)E-4",null));
        atomicNuclear.add(new ConstData("Electron-tau mass ratio" ,
                hedaerSymbol("m"+ls("e")+"/m"+ls("T")),
                "","2.87585(19)E-4",null));
        atomicNuclear.add(new ConstData("Electron-triton mass ratio" ,
                hedaerSymbol("m"+ls("e")+"/m"+ls("t")),"",
                "1.819200062251(90)E-4",null));
        atomicNuclear.add(new ConstData("Fermi coupling constant",
                hedaerSymbol("G"+ls("F")+"/(hc)"+ss("3")),
                it("GeV"+ss("-2")),"1.1663787(6)E-5",null));
        // This constant carries a character and can be found by getNotationValue. Its reciprocal,
        // the inverse fine-structure constant below, has none.
        atomicNuclear.add(new ConstData("Fine-structure constant, Sommerfeld's constant",
                hedaerSymbol("α"),"","7.2973525693(11)E-3",null, '\u0146'));
        atomicNuclear.add(new ConstData("Hartree energy",
                hedaerSymbol("E"+ls("h")),
                it("J"),"4.3597447222071(85)E-18",null, '\u0147'));
        atomicNuclear.add(new ConstData("Hartree energy in eV",
                hedaerSymbol("E"+ls("h")),
                it("eV"),"27.211386245988(53)",null));
        atomicNuclear.add(new ConstData("Helion g factor" ,
                hedaerSymbol("g"+ls("h")),"","-4.255250615(50)",null));
        atomicNuclear.add(new ConstData("Helion magnetic moment" ,
                hedaerSymbol("μ"+ls("h")),it("J*T"+ss("-1")),
                "-1.074617532(13)E-26",null));
        atomicNuclear.add(new ConstData("Helion magnetic moment to Bohr magneton ratio" ,
                hedaerSymbol("μ"+ls("h")+"/μ"+ls("B")),"",
                "-1.158740958(14)E-3",null));
        atomicNuclear.add(new ConstData("Helion magnetic moment to nuclear magneton ratio" ,
                hedaerSymbol("μ"+ls("h")+"/μ"+ls("N")),"",
                "-2.127625307(25)",null));
        atomicNuclear.add(new ConstData("Helion mass", hedaerSymbol("m"+ls("h")),
                it("kg"),"5.0064127796(15)E-27",null));
        atomicNuclear.add(new ConstData("Helion mass energy equivalent"
                ,hedaerSymbol("m"+ls("h")+"c"+ss("2")),
                it("J"),"4.4995394125(14)E-10",
                null));
        atomicNuclear.add(new ConstData("Helion mass energy equivalent in MeV",
                hedaerSymbol("m"+ls("h")+"c"+ss("2")), it("MeV"),
                "2808.39160743(85)",null));
        atomicNuclear.add(new ConstData("Helion mass in u" ,
                hedaerSymbol("m"+ls("h")),it("u"),"3.014932247175(97)",
                null));
        atomicNuclear.add(new ConstData("Helion molar mass" ,
                hedaerSymbol("M(h),M"+ls("h")),it("kg*mol"+ss("-1")),
                "3.01493224613(91)E-3",null));
        atomicNuclear.add(new ConstData("Helion-electron mass ratio" ,
                hedaerSymbol("M"+ls("h")+"/M"+ls("e")),
                "","5495.88528007(24)",null));
        atomicNuclear.add(new ConstData("Helion-proton mass ratio" ,
                hedaerSymbol("M"+ls("h")+"/M"+ls("p")),
                "","2.99315267167(13)",null));
        // ss("-1") directly after α shows the reciprocal as an exponent. The value text
        // 137.035999084(21) has no exponent part.
        atomicNuclear.add(new ConstData("Inverse fine-structure constant" ,
                hedaerSymbol("α"+ss("-1")),"","137.035999084(21)",null));
        atomicNuclear.add(new ConstData("Muon Compton wavelength" ,
                hedaerSymbol("λ"+ls("c,μ")),it("m"),"1.173444110(26)E-14",null));
        atomicNuclear.add(new ConstData("Muon g factor" ,
                hedaerSymbol("g"+ls("μ")),
                "","-2.0023318418(13)",null));
        atomicNuclear.add(new ConstData("Muon magnetic moment" ,
                hedaerSymbol("μ"+ls("μ")),it("J*T"+ss("-1")),"-4.49044830(10)E-26",null));
        atomicNuclear.add(new ConstData("Muon magnetic moment anomaly",
                hedaerSymbol("a"+ls("μ")),"","1.16592089(63)E-3",
                null));
        atomicNuclear.add(new ConstData("Muon magnetic moment to Bohr magneton ratio" ,
                hedaerSymbol("μ"+ls("μ")+"/μ"+ls("B")),"",
                "-4.84197047(11)E-3",null));
        atomicNuclear.add(new ConstData("Muon magnetic moment to nuclear magneton ratio" ,
                hedaerSymbol("μ"+ls("μ")+"/μ"+ls("N")),
                "","-8.89059703(20)",null));
        atomicNuclear.add(new ConstData("Muon mass",
                hedaerSymbol("m"+ls("μ")), it("kg"),"1.883531627(42)E-28",
                null, '\u0143'));
        atomicNuclear.add(new ConstData("Muon mass energy equivalent",
                hedaerSymbol("m"+ls("μ")+"c"+ ss("2")),
                it("J"),"1.692833804(38)E-11",null));
        atomicNuclear.add(new ConstData("Muon mass energy equivalent in MeV"
                ,hedaerSymbol("m"+ls("μ")+"c"+ss("2")),
                it("MeV"),"105.6583755(23)",null));
        atomicNuclear.add(new ConstData("Muon mass in u" ,hedaerSymbol("m"+ls("μ")),
                it("u"),
                "0.1134289259(25)",null));
        atomicNuclear.add(new ConstData("Muon molar mass" ,hedaerSymbol("M(μ),M"+ls("μ")),
                it(""),"1.134289259(25)E-4",null));
        atomicNuclear.add(new ConstData("Muon-electron mass ratio" ,hedaerSymbol("m"+ls("μ")+"/m"+ls("e")),
                "","206.7682830(46)",null));
        atomicNuclear.add(new ConstData("Muon-neutron mass ratio" ,hedaerSymbol("m"+ls("μ")+"/m"+ls("n")),
                "","0.1124545170(25)",null));
        atomicNuclear.add(new ConstData("Muon-proton magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("μ")+"/μ"+ls("p")),"","-3.183345142(71)",null));
        atomicNuclear.add(new ConstData("Muon-proton mass ratio" ,hedaerSymbol("m"+ls("μ")+"/m"+ls("p")),
                "","0.1126095264(25)",null));
        atomicNuclear.add(new ConstData("Muon-tau mass ratio" ,hedaerSymbol("m"+ls("μ")+"/m"+ls("T")),
                "","5.94635(40)E-2",null));
        atomicNuclear.add(new ConstData("Neutron Compton wavelength" ,hedaerSymbol("λ"+ls("C,n")),
                it("m"),"1.31959090581(75)E-15",null));
        atomicNuclear.add(new ConstData("Neutron g factor" ,hedaerSymbol("g"+ls("n")),
                "","-3.82608545(90)",null));
        atomicNuclear.add(new ConstData("Neutron gyromagnetic ratio" ,hedaerSymbol("ϒ"+ls("n")),
                it("T"+ss("-1")),"1.83247171(43)E8",null));
        atomicNuclear.add(new ConstData("Neutron gyromagnetic ratio in MHz/T" ,hedaerSymbol("ϒ"+ls("n")),
                it("MHz*T"+ss("-1")),"29.1646931(69)",null));
        atomicNuclear.add(new ConstData("Neutron magnetic moment" ,hedaerSymbol("μ"+ls("n")),
                it("J*T"+ ss("-1")),"-9.6623651(23)E-27",null));
        atomicNuclear.add(new ConstData("Neutron magnetic moment to Bohr magneton ratio"
                ,hedaerSymbol("μ"+ls("n")+"/μ"+ls("B")),it(""),
                "-1.04187563(25)E-3",null));
        atomicNuclear.add(new ConstData("Neutron magnetic moment to nuclear magneton ratio" ,
                hedaerSymbol("μ"+ls("n")+"/μ"+ls("N")),"","-1.91304273(45)",null));
        atomicNuclear.add(new ConstData("Neutron mass",hedaerSymbol("m"+ls("n")),
                it("kg"),"1.67492749804(95)E-27",null));
        atomicNuclear.add(new ConstData("Neutron mass energy equivalent",
                hedaerSymbol("m"+ls("n")+"c"+ss("2")),it("J"),"1.50534976287(86)E-10",
                null));
        atomicNuclear.add(new ConstData("Neutron mass energy equivalent in MeV",
                hedaerSymbol("m"+ls("n")+"c"+ ss("2")),it("MeV"),"939.56542052(54)",
                null));
        atomicNuclear.add(new ConstData("Neutron mass in u" ,hedaerSymbol("m"+ls("n")),
                it("u"),"1.00866491595(49)",null));
        atomicNuclear.add(new ConstData("Neutron molar mass" ,hedaerSymbol("M(n),M"+ls("n")),
                it("kg*mol"+ss("-1")),"1.00866491560(57)E-3",null));
        atomicNuclear.add(new ConstData("Neutron to shielded proton magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("n")+"/μ'"+ls("p")),"",
                "-0.68499694(16)",null));
        atomicNuclear.add(new ConstData("Neutron-electron magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("n")+"/μ"+ls("e")),"","1.04066882(25)E-3",
                null));
        atomicNuclear.add(new ConstData("Neutron-electron mass ratio" ,
                hedaerSymbol("m"+ls("n")+"m"+ls("e")),"","1838.68366173(89)",null));
        atomicNuclear.add(new ConstData("Neutron-muon mass ratio" ,
                hedaerSymbol("m"+ls("n")+"m"+ls("μ")),
                "","8.89248406(20)",		null));
        atomicNuclear.add(new ConstData("Neutron-proton magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("n")+"μ"+ls("p")),"","-0.68497934(16)",null));
        // Spaces inside symbol text are kept verbatim in the markup, so " - m" is shown with
        // spaces around the minus.
        atomicNuclear.add(new ConstData("Neutron-proton mass difference" ,
                hedaerSymbol("m"+ls("n")+" - m"+ls("p")),it("kg"),"2.30557435(82)E-30",
                null));
        atomicNuclear.add(new ConstData("Neutron-proton mass difference energy equivalent",
                hedaerSymbol("(m"+ls("n")+" - m"+ls("p")+ ")c"+ss("2")),it("J"),
                "2.07214689(74)E-13",null));
        atomicNuclear.add(new ConstData("Neutron-proton mass difference energy equivalent in MeV" ,
                hedaerSymbol("(m"+ls("n")+" - m"+ls("p")+")c"+ss("2")),
                it("MeV"),"1.29333236(46)",null));
        atomicNuclear.add(new ConstData("Neutron-proton mass difference in u" ,
                hedaerSymbol("m"+ls("n")+" - m"+ls("p")),
                it("u"),"1.38844933(49)E-3",		null));
        atomicNuclear.add(new ConstData("Neutron-proton mass ratio" ,
                hedaerSymbol("m"+ls("n")+"/m"+ls("p")),
                "","1.00137841931(49)",null));
        atomicNuclear.add(new ConstData("Neutron-tau mass ratio" ,hedaerSymbol("m"+ls("n")+"/m"+ls("T")),
                "","0.528779(36)",null));
        atomicNuclear.add(new ConstData("Proton charge to mass quotient" ,
                hedaerSymbol("e/m"+ls("p")), it("C*kg"+ss("-1")),
                "9.5788331560(29)E7",null));
        atomicNuclear.add(new ConstData("Proton Compton wavelength" ,
                hedaerSymbol("λ"+ls("c,p")),it("m"),"1.32140985539(40)E-15",null));
        atomicNuclear.add(new ConstData("Proton g factor" ,hedaerSymbol("g"+ls("p")),
                "","5.5856946893(16)",null));
        atomicNuclear.add(new ConstData("Proton gyromagnetic ratio" ,hedaerSymbol("ϒ"+ls("p")),
                it("s"+ss("-1")+"T"+ss("-1")),"2.6752218744(11)E8",null));
        atomicNuclear.add(new ConstData("Proton gyromagnetic ratio in MHz/T" ,
                hedaerSymbol("ϒ"+ls("p")),it("MHz*T"+ss("-1")),"42.577478518(18)",null));
        atomicNuclear.add(new ConstData("Proton magnetic moment" ,hedaerSymbol("μ"+ls("p")),
                it("J*T"+ss("-1")),"1.41060679736(60)E-26",null));
        atomicNuclear.add(new ConstData("Proton magnetic moment to Bohr magneton ratio" ,
                hedaerSymbol("μ"+ls("p")+"/μ"+ls("B")),"","1.52103220230(46)E-3",null));
        atomicNuclear.add(new ConstData("Proton magnetic moment to nuclear magneton ratio" ,
                hedaerSymbol("μ"+ls("p")+"/μ"+ls("N")),"","2.79284734463(82)",null));
        atomicNuclear.add(new ConstData("Proton magnetic shielding correction" ,
                hedaerSymbol("σ'"+ls("p")),"","2.5689(11)E-5",null));
        // The proton mass carries a character. Its energy-equivalent, u and molar-mass forms that
        // follow do not.
        atomicNuclear.add(new ConstData("Proton mass",
                hedaerSymbol("m"+ls("p")),it("kg"),"1.67262192369(51)E-27",
                null, '\u0148'));
        atomicNuclear.add(new ConstData("Proton mass energy equivalent"
                ,hedaerSymbol("m"+ls("p")+"c"+ss("2")),it("J"),
                "1.50327761598(46)E-10",null));
        atomicNuclear.add(new ConstData("Proton mass energy equivalent in MeV" ,
                hedaerSymbol("m"+ls("p")+"c"+ss("2")),it("MeV"),
                "938.27208816(29)",null));
        atomicNuclear.add(new ConstData("Proton mass in u" ,
                hedaerSymbol("m"+ls("p")), it("u"),
                "1.007276466621(53)",null));
        atomicNuclear.add(new ConstData("Proton molar mass" ,
                hedaerSymbol("M(p),M"+ls("p")), it("kg*mol"+ss("-1")),
                "1.00727646627(31)E-3",null));
        atomicNuclear.add(new ConstData("Proton rms charge radius" ,
                hedaerSymbol("r"+ls("p")),it("m"),
                "8.414(19)E-16",null));
        atomicNuclear.add(new ConstData("Proton-electron mass ratio" ,
                hedaerSymbol("m"+ls("p")+"/m"+ls("e")),"","1836.15267343(11)",null));
        atomicNuclear.add(new ConstData("Proton-muon mass ratio" ,
                hedaerSymbol("m"+ls("p")+"/m"+ls("μ")),
                "","8.88024337(20)",null));
        atomicNuclear.add(new ConstData("Proton-neutron magnetic moment ratio" ,
                hedaerSymbol("μ"+ls("p")+"/μ"+ls("n")),"","-1.45989805(34)",null));
        atomicNuclear.add(new ConstData("Proton-neutron mass ratio" ,hedaerSymbol("m"+ls("p")+"/m"+ls("n")),
                "","0.99862347812(49)",null));
        atomicNuclear.add(new ConstData("Proton-tau mass ratio" ,hedaerSymbol("m"+ls("p")+"/m"+ls("T")),
                "","0.528051(36)",null));
        atomicNuclear.add(new ConstData("Quantum of circulation" ,
                hedaerSymbol("π"+"ℎ/m"+ls("e")),
                it("m"+ss("2")+"*s"+ss("-1")),"3.6369475516(11)",null));
        atomicNuclear.add(new ConstData("Quantum of circulation  times 2" ,
                hedaerSymbol("2π"+"ℎ/m"+ls("e")),
                it("m"+ss("2")+"*s"+ss("-1")),"7.2738951032(22)E-4",null));
        atomicNuclear.add(new ConstData("reduced Compton wavelength" ,
                hedaerSymbol("ƛ"+ls("c")),it("m"),
                "3.8615926796(12)E-13",null));
        atomicNuclear.add(new ConstData("reduced muon Compton wavelength" ,
                hedaerSymbol("ƛ"+ls("c,μ")),it("m"),
                "1.867594306(42)E-15",		null));
        atomicNuclear.add(new ConstData("reduced neutron Compton wavelength" ,
                hedaerSymbol("λ"+ls("C,n")),it("m"),
                "2.1001941552(12)E-16",null));
        atomicNuclear.add(new ConstData("reduced proton Compton wavelength" ,
                hedaerSymbol("λ"+ls("C,p")),it("m"),
                "2.10308910336(64)E-16", null));
        atomicNuclear.add(new ConstData("reduced tau Compton wavelength" ,
                hedaerSymbol("λ"+ls("C,T")),it("m"),"1.110538(75)E-16",null));
        // This value is written in full digits with no exponent: "10973731.568160(21)" is about
        // 1.097e7 per metre, with an uncertainty of 21 in the last two digits.
        atomicNuclear.add(new ConstData("Rydberg constant",
                hedaerSymbol("R"+ls("∞")), it("m"+ss("-1")),
                "10973731.568160(21)",null, '\u0149'));
        atomicNuclear.add(new ConstData("Rydberg constant times c in Hz" ,
                hedaerSymbol("R"+ls("∞")+"c"),it("Hz"),"3.2898419602508(64)E15",
                null));
        atomicNuclear.add(new ConstData("Rydberg constant times hc in eV" ,
                hedaerSymbol("R"+ls("∞")+"hc"),it("eV"),"13.605693122994(26)",null));
        atomicNuclear.add(new ConstData("Rydberg constant times hc in J" ,
                hedaerSymbol("R"+ls("∞")+"hc"),it("J"),"2.1798723611035(42)E-18",null));
        atomicNuclear.add(new ConstData("Shielded helion gyromagnetic ratio" ,
                hedaerSymbol("ϒ'"+ls("h")),it("s"+ss("-1")+"T"+ss("-1")),
                "2.037894569(24)E8",null));
        atomicNuclear.add(new ConstData("Shielded helion gyromagnetic ratio in MHz/T" ,
                hedaerSymbol("ϒ'"+ls("h")),it("MHz*T"+ss("-1")),"32.43409942(38)",null));
        atomicNuclear.add(new ConstData("Shielded helion magnetic moment" ,hedaerSymbol("μ'"+ls("h")),
                it("J*T"+ ss("-1")),"-1.074553090(13)E-26",null));
        atomicNuclear.add(new ConstData("Shielded helion magnetic moment to Bohr magneton" ,
                hedaerSymbol("μ'"+ls("h")+"/μ"+ls("B")),"","-1.158671471(14)E-3",null));
        atomicNuclear.add(new ConstData("Shielded helion magnetic moment to nuclear magneton ratio" ,
                hedaerSymbol("μ'"+ls("h")+"/μ"+ls("N")),"","-2.127497719(25)",null));
        atomicNuclear.add(new ConstData("Shielded helion to proton magnetic moment ratio" ,
                hedaerSymbol("μ'"+ls("h")+"/μ"+ls("p")),"","-0.7617665618(89)",null));
        atomicNuclear.add(new ConstData("Shielded helion to shielded proton magnetic moment" ,
                hedaerSymbol("μ'"+ls("h")+"/μ'"+ls("p")),"","-0.7617861313(33)",null));
        atomicNuclear.add(new ConstData("Shielded proton gyromagnetic ratio" ,
                hedaerSymbol("ϒ'"+ls("p")),it("s"+ss("-1")+"*T"+ss("-1")),"2.675153151(29)E8",
                null));
        atomicNuclear.add(new ConstData("Shielded proton gyromagnetic ratio over 2 pi" ,
                hedaerSymbol("ϒ'"+ls("p")+"/2π"),it("MHz*T"+ss("-1")),"42.57638474(46)",null));
        atomicNuclear.add(new ConstData("Shielded proton magnetic moment" ,
                hedaerSymbol("μ'"+ls("p")),it("J*T"+ ss("-1")),"1.410570560(15)E-26",null));
        atomicNuclear.add(new ConstData("Shielded proton magnetic moment to Bohr magneton ratio" ,
                hedaerSymbol("μ'"+ls("p")+"/μ"+ls("B")),"","1.520993128(17)E-3",null));
        atomicNuclear.add(new ConstData("Shielded proton magnetic moment to nuclear magneton ratio" ,
                hedaerSymbol("μ'"+ls("p")+"/μ'"+ls("N")),"","2.792775599(30)",null));
        atomicNuclear.add(new ConstData("Tau Compton wavelength" ,hedaerSymbol("λ"+ls("c,T")),
                it("m"),"6.97771(47)E-15",		null));
        atomicNuclear.add(new ConstData("Tau energy equivalent" ,hedaerSymbol("m"+ls("T")+"c"+ss("2")),
                it("MeV"),"1776.86(12)",null));
        atomicNuclear.add(new ConstData("Tau mass" ,hedaerSymbol("m"+ls("T")),it("kg"),"3.16754(21)E-27",null));
        atomicNuclear.add(new ConstData("Tau mass energy equivalent" ,hedaerSymbol("m"+ls("T")+"c"+ss("2")),
                it("J"),"2.84684(19)E-10",null));
        atomicNuclear.add(new ConstData("Tau mass in u" ,hedaerSymbol("m"+ls("T")),it("u"),"1.90754(13)",null));
        atomicNuclear.add(new ConstData("Tau molar mass" ,hedaerSymbol("M(T),M"+ls("T")),it("kg*mol"+ss("-1")),"1.90754(13)E-3",null));
        atomicNuclear.add(new ConstData("Tau-electron mass ratio" ,
                hedaerSymbol("m"+ls("T")+"/m"+ls("e")),"","3477.23(23)",null));
        atomicNuclear.add(new ConstData("Tau-muon mass ratio" ,hedaerSymbol("m"+ls("T")+"/m"+ls("μ")),"","16.8170(11)",null));
        atomicNuclear.add(new ConstData("Tau-neutron mass ratio" ,
                hedaerSymbol("m"+ls("T")+"/m"+ls("n")),"","1.89115(13)",null));
        atomicNuclear.add(new ConstData("Tau-proton mass ratio" ,hedaerSymbol("m"+ls("T")+"/m"+ls("p")),
                "","1.89376(13)",null));
        atomicNuclear.add(new ConstData("Thomson cross section",
                hedaerSymbol("σ"+ls("e")),it("m"+ss("2")),
                "6.6524587321(60)E-29", null, '\u014a'));
        atomicNuclear.add(new ConstData("Triton g factor" ,
                hedaerSymbol("g"+ls("t")),"","5.957924931(12)",null));
        atomicNuclear.add(new ConstData("Triton magnetic moment" ,hedaerSymbol("μ"+ls("t")),
                it("J*T"+ ss("-1")),"1.5046095202(30)E-26",null));
        atomicNuclear.add(new ConstData("Triton magnetic moment to Bohr magneton ratio" ,
                hedaerSymbol("μ"+ls("t")+"/μ"+ls("B")),"","1.6223936651(32)E-3",null));
        atomicNuclear.add(new ConstData("Triton magnetic moment to nuclear magneton ratio" ,
                hedaerSymbol("μ"+ls("t")+"/μ"+ls("N")),"","2.9789624656(59)",null));
        atomicNuclear.add(new ConstData("Triton mass",
                hedaerSymbol("m"+ls("t")),it("kg"),"5.0073567446(15)E-27",
                null, '\u014b'));
        atomicNuclear.add(new ConstData("Triton mass energy equivalent"
                ,hedaerSymbol("m"+ls("t")+"c"+ss("2")),it("J"),
                "4.5003878060(14)E-10",null));
        atomicNuclear.add(new ConstData("Triton mass energy equivalent in MeV" ,
                hedaerSymbol("m"+ls("t")+"c"+ss("2")),
                it("MeV"),"2808.92113298(85)",null));
        atomicNuclear.add(new ConstData("Triton mass in u" ,
                hedaerSymbol("m"+ls("t")),it("u"),"3.01550071621(12)",
                null));
        atomicNuclear.add(new ConstData("Triton molar mass" ,
                hedaerSymbol("M(t),M"+ls("d")), it("kg*mol"+ss("-1")),
                "3.01550071517(92)E-3",null));
        atomicNuclear.add(new ConstData("Triton-electron mass ratio" ,
                hedaerSymbol("m"+ls("t")+"/m"+ls("e")),
                "","5496.92153573(27)",null));
        atomicNuclear.add(new ConstData("Triton-proton mass ratio" ,
                hedaerSymbol("m"+ls("t")+"/m"+ls("p")),
                "","2.99371703414(15)",null));
        // This is the last entry of the Atomic and Nuclear list; the list goes into the map under
        // index 2.
        atomicNuclear.add(new ConstData("Weak mixing angle" ,hedaerSymbol("sin"+ss("2")+"θ"+ls("W")),
                "","0.22290(30)",null));


        // =======================================Physico-chemical ===============================================
        List<ConstData> physicoChemical = new ArrayList<>();
        // The Physico-chemical list is stored under index 3. Several of its values are exact
        // products of other exact literals in this class, which makes them easy to cross-check.
        physicoChemical.add(new ConstData("Atomic mass constant",
                hedaerSymbol("m"+ls("u")),it("kg"),"1.66053906660(50)E-27",null
        , '\u0170'));
        physicoChemical.add(new ConstData("Atomic mass constant energy equivalent" ,
                hedaerSymbol("m"+ls("u")+"c"+ls("2")),
                it("J"),"1.49241808560(45)E-10", null));
        physicoChemical.add(new ConstData("Atomic mass constant energy equivalent in MeV" ,
                hedaerSymbol("m"+ls("u")+"c"+ls("2")),
                it("MeV"),"931.49410242(28)",null));
        // Exact defined values carry no parentheses. "6.02214076E23" multiplied by the elementary
        // charge 1.602176634E-19 gives 96485.33212, the Faraday value stored below.
        physicoChemical.add(new ConstData("Avogadro constant" ,hedaerSymbol("N"+ls("A")+",L"),
                it("mol"+ ss("-1")),"6.02214076E23",null));
        physicoChemical.add(new ConstData("Boltzmann constant" ,hedaerSymbol("k"),
                it("J*K"+ss("-1")),"1.380649E-23",
                null, '\u0171'));
        // 1.380649E-23 divided by 1.602176634E-19 gives 8.617333262E-5, the text here. Each form
        // remains its own literal.
        physicoChemical.add(new ConstData("Boltzmann constant in eV/K" ,hedaerSymbol("k"),
                it("eV*K"+ss("-1")),"8.617333262E-5",null));
        physicoChemical.add(new ConstData("Boltzmann constant in Hz/K" ,hedaerSymbol("k/h"),
                it("Hz*K"+ss("-1")),"2.083661912E10",null));
        physicoChemical.add(new ConstData("Boltzmann constant in inverse meters per kelvin",
                hedaerSymbol("k/hc"), it("m"+ss("-1")+"K"+ss("-1")),
                "69.50348004",null));
        // This equals the Avogadro constant times the elementary charge: 6.02214076E23 ×
        // 1.602176634E-19 = 96485.33212. It carries a character, unlike the Avogadro entry.
        physicoChemical.add(new ConstData("Faraday constant" ,hedaerSymbol("F"),
                it("C*mol"+ss("-1")),"96485.33212",null, '\u0172'));
        physicoChemical.add(new ConstData("First radiation constant" ,hedaerSymbol("c"+ls("1")),
                it("W*m"+ss("2")),"3.741771852E-16",null
        , '\u0173'));
        physicoChemical.add(new ConstData("First radiation constant for spectral radiance" ,
                hedaerSymbol("c"+ls("1L")), it("W*m"
                +ss("2")+"*sr"+ss("-1")),"1.191042972E-16",null));
        // The two Loschmidt entries share symbol and unit and differ only in the conditions
        // written into the name. The same holds for the paired molar-volume and Sackur-Tetrode
        // entries below.
        physicoChemical.add(new ConstData("Loschmidt constant (273.15 K, 100 kPa)" ,
                hedaerSymbol("n"+ls("0")), it("m"+ss("-3")),"2.651645804E25",null));
        physicoChemical.add(new ConstData("Loschmidt constant (273.15 K, 101.325 kPa)" ,
                hedaerSymbol("n"+ls("0")), it("m"+ss("-3")),"2.686780111E25",null));
        // 6.02214076E23 × 1.380649E-23 = 8.314462618, so this value follows from the Avogadro and
        // Boltzmann literals above.
        physicoChemical.add(new ConstData("Molar gas constant" ,hedaerSymbol("R"),
                it("J*mol"+ss("-1")+"*K"+ss("-1")),"8.314462618",null
        , '\u0175'));
        physicoChemical.add(new ConstData("Molar mass constant" ,hedaerSymbol("M"+ls("u")),
                it("kg*mol"+ss("-1")),"0.99999999965(30)E-3",
                null));
        physicoChemical.add(new ConstData("Molar mass of carbon-12" ,
                hedaerSymbol("M("+ls("12")+"C)"), it("kg*mol"+ss("-1")),
                "11.9999999958E-3",null));
        physicoChemical.add(new ConstData("Molar Planck constant" ,hedaerSymbol("N"+ls("A")+"h"),
                it("J*s*mol"+ss("-1")),"3.990312712E-10",
                null));
        physicoChemical.add(new ConstData("Molar volume of ideal gas (273.15 K, 100 kPa)" ,
                hedaerSymbol("V"+ls("m")), it("m"+ss("3")+"*mol"+ss("-1")),
                "22.71095464E-3",	null));
        physicoChemical.add(new ConstData("Molar volume of ideal gas (273.15 K, 101.325 kPa)",
                hedaerSymbol("V"+ls("m")), it("m"+ss("3")+"*mol"+ss("-1")),
                "22.41396954E-3",	null));
        // The value text starts with a minus sign and the unit is "", so nothing after the number
        // is rendered for this dimensionless entry.
        physicoChemical.add(new ConstData("Sackur-Tetrode constant (1 K, 100 kPa)" ,
                hedaerSymbol("S"+ls("0")+"/R"),
                "","-1.15170753706(45)",	null));
        physicoChemical.add(new ConstData("Sackur-Tetrode constant (1 K, 101.325 kPa)" ,
                hedaerSymbol("S"+ls("0")+"/R"),
                "","-1.16487052358(45)",null));
        physicoChemical.add(new ConstData("Second radiation constant" ,
                hedaerSymbol("c"+ls("2")), it("m*K"),"1.438776877E-2",		null
        , '\u0174'));
        physicoChemical.add(new ConstData("Stefan-Boltzmann constant",
                hedaerSymbol("σ"), it("W" + "*m"+ss("-2")+"*K"+ss("-4")),
                "5.670374419E-8", null, '\u0177'));
        physicoChemical.add(new ConstData("Wien frequency displacement law constant" ,
                hedaerSymbol("b'"), it("Hz*K"+ss("-1")),"5.878925757E10",null));
        physicoChemical.add(new ConstData("Wien wavelength displacement law constant" ,
                hedaerSymbol("b"), it("m*K"),"2.897771955E-3",
                null, '\u0178'));


        //======================================Adopted values ==================================================
        List<ConstData> adoptedValues = new ArrayList<>();
        // The Adopted values list, stored under index 4, repeats several entries from the
        // Electromagnetic and Physico-chemical lists as separate objects. Only the gravity entry
        // added below carries a character, taken from SpecialCharacters rather than written as a
        // literal.
        adoptedValues.add(new ConstData("Conventional value of Josephson constant" ,
                hedaerSymbol("K"+ls("J-90")),
                it("Hz * V") + ss("-1"),"483597.9E9",
                null ));
        adoptedValues.add(new ConstData("Conventional value of von Klitzing constant" ,
                hedaerSymbol("R"+ls("K-90")),it("Ω"),"25812.807",
                null));
        adoptedValues.add(new ConstData("Molar mass constant" ,hedaerSymbol("M"+ls("u")),
                it("kg*mol"+ss("-1")),"0.99999999965(30)E-3",
                null));
        adoptedValues.add(new ConstData("Molar mass of carbon-12",
                hedaerSymbol("M("+ss("12")+"C)"), it("kg*mol"+ss("-1")),
                "11.9999999958E-3", null));
        // Standard acceleration of gravity gn ≡ 9.806 65 m s−2
        adoptedValues.add(new ConstData("Standard acceleration of gravity" ,
                hedaerSymbol("g"+ls("n")), it("m*s"+ss("-2")),
                "9.80665", null, SpecialCharacters.CONST_GRAVITY_ACCELERATION));
        // Standard atmosphere atm ≡ 101 325 Pa
        adoptedValues.add(new ConstData("Standard atmosphere" ,
                hedaerSymbol("atm"), it("Pa"),"101325",null));
        // Standard-state pressure p ≡ 100 000 Pa
        adoptedValues.add(new ConstData("Standard-state pressure" ,
                hedaerSymbol("ssp"), it("Pa"),"100000",null));

        //====================================geodetic ropository===================================================
        List<ConstData> geodetic = new ArrayList<>();
        // The Geodetic list is stored under index 5. The degree sign is passed through it(), so it
        // is coloured like any other unit.
        geodetic.add(new ConstData("Colatitude of the principal inertia axis A",
                hedaerSymbol("θ"+ls("A")), it("°"),"0.00003788"
                ,null));
        geodetic.add(new ConstData("Conventional duration of the mean solar day" ,
                hedaerSymbol("D"), it("s"),"86400",null));
        // The relation in the symbol holds for the stored numbers: 86400 from the previous entry
        // divided by k = 1.002737909350795 from the ratio entry below gives about 86164.0905,
        // matching this value.
        geodetic.add(new ConstData("Conventional duration of the sidereal day" ,
                hedaerSymbol("D"+ls("S")+"=D/k"), it("s"),"86164.09053083288",
                null));
        // The symbol uses a literal underscore rather than ls, so the underscore itself appears in
        // the text. A second equatorial-radius entry below has the symbol a and the value
        // 6378136.6 m; nothing here removes entries that mean the same thing.
        geodetic.add(new ConstData("Earth equatorial radius" ,
                hedaerSymbol("R_earth"),it("m"),"6378136",null));
        geodetic.add(new ConstData("Earth mass" ,hedaerSymbol("M_earth"),
                it("kg"),"5.9742E24",	null));
        geodetic.add(new ConstData("Earth's equatorial radius" ,hedaerSymbol("a"),
                it("m"),"6378136.6",null));
        // The mean and nominal angular velocities are separate entries with different precision:
        // 7.292115E-5 and 7.2921151467064E-5 rad/s.
        geodetic.add(new ConstData("Mean angular velocity of the Earth" ,
                hedaerSymbol("Ω"),it("rad/s"),"7.292115E-5",null));
        geodetic.add(new ConstData("Nominal angular velocity of the Earth" ,
                hedaerSymbol("Ω"+ls("N")),it("rad/s"),"7.2921151467064E-5",
                null));
        // This ratio is the k used in the sidereal-day symbol above. It is stored here on its own
        // and is not computed from the day lengths.
        geodetic.add(new ConstData("Ratio mean solar day/sidereal day" ,hedaerSymbol("k"),
                "","1.002737909350795",	null));
        geodetic.add(new ConstData("Ratio mean solar day/stellar day"
                ,hedaerSymbol("k'"),"","1.00273781191135448",	null));

        //===================================X-ray repository=======================================================
        List<ConstData> xRay = new ArrayList<>();
        // The X-ray list is stored under index 6. Unicode escapes inside the symbol strings are
        // ordinary Java string escapes and end up in the markup as the characters themselves.
        xRay.add(new ConstData("Angstrom star" ,hedaerSymbol("\u212B*"),
                it("m"),"1.00001495(90)E-10",
                null));
        xRay.add(new ConstData("Copper x unit" ,hedaerSymbol("xu(Cu K\u03b11)"),
                it("m"),"1.00207697(28)E-13",
                null));
        // The symbol a is also used by the Geodetic equatorial-radius entry. Symbols are not
        // unique across lists, so a symbol cannot serve as a key.
        xRay.add(new ConstData("Lattice parameter of silicon" ,
                hedaerSymbol("a"),it("m"),"5.431020511(89)E-10",	null));
        xRay.add(new ConstData("lattice spacing of ideal Si (220)" ,hedaerSymbol("d"+ls("220")),
                it("m"),"1.920155716(32)E-10",null));
        xRay.add(new ConstData("Molar volume of silicon" ,hedaerSymbol("V"+ls("m")+"(Si)"),
                it("m"+ss("3")+"*mol"+ss("-1")),"1.205883199(60)E-5",null));

        //======================================non=si repository==================================================
        List<ConstData> nonSi = new ArrayList<>();
        // The Non-SI list, stored under index 7, repeats many values found in the earlier lists,
        // such as the atomic mass constant, ℏ and the elementary charge, each as its own literal
        // and object.
        nonSi.add(new ConstData("Atomic mass unit-kilogram relationship",
                hedaerSymbol("1u"), it("kg"),"1.66053906660(50)E-27",	null));
        nonSi.add(new ConstData("Atomic unit of 1st hyperpolarizability",
                hedaerSymbol("e"+ss("3")+"a"+ss("3")
                        +ls("0")+"/E"+ss("2")+ls("h") ), it("C"+ss("3")+"*m"+ss("3")+"*J"+ss("-2")),
                "3.2063613061(15)E-53",null));
        nonSi.add(new ConstData("Atomic unit of 2nd hyperpolarizability",
                hedaerSymbol("e"+ss("4")+"a"+ss("4")
                        +ls("0")+"/E"+ss("3")+ls("h") ), it("C"+ss("3")+"*m"+ss("3")+"*J"+ss("-2")),
                "6.2353799905(38)E-65",	null));
        // This entry shares its value with the Universal Planck entries but is stored without a
        // character, so getNotationValue cannot reach this copy.
        nonSi.add(new ConstData("Atomic unit of action" ,hedaerSymbol("ℏ"),
                it("J*s"),"1.054571817E-34",null));
        nonSi.add(new ConstData("Atomic unit of charge" ,hedaerSymbol("e"),
                it("C"),"1.602176634E-19", null));
        nonSi.add(new ConstData("Atomic unit of charge density",
                hedaerSymbol("e/a"+ss("3")+ls("0") ), it("C*m"+ss("-3")),"1.08120238457(49)E12",
                null));
        nonSi.add(new ConstData("Atomic unit of current" ,
                hedaerSymbol("eE"+ls("h")+"/ℏ"),it("A"),"6.623618237510(13)E-3",
                null));
        nonSi.add(new ConstData("Atomic unit of electric dipole moment" ,
                hedaerSymbol("ea"+ls("0") ), it("C*m"),"8.4783536255(13)E-30",
                null));
        nonSi.add(new ConstData("Atomic unit of electric field",
                hedaerSymbol("E"+ls("h")+"/ea"+ls("0") ), it("V*m"+ss("-1")),"5.14220674763(78)E11",
                null));
        //electric field gradient
        nonSi.add(new ConstData("Atomic unit of electric field gradient",
                hedaerSymbol("E"+ls("h")+"/ea"+ss("2")+ls("0") ), it("V*m"+ss("-2")),"9.7173624292(29)E21",
                null));
        nonSi.add(new ConstData("Atomic unit of electric polarizability",
                hedaerSymbol("e"+ss("2")+"a"+ss("2")+ls("0")+"/E"+ls("h") ),
                it("C"+ss("2")+"*m"+ss("2")+"*J"+ss("-1")),"1.64877727436(50)E-41",
                null));
        nonSi.add(new ConstData("Atomic unit of electric potential" ,
                hedaerSymbol("E"+ls("h")+"/e"), it("V"),
                "27.211386245988(53)", null));
        nonSi.add(new ConstData("Atomic unit of electric quadrupole moment" ,
                hedaerSymbol("ea"+ss("2")+ls("0") ), it("C*m"+ss("2")),
                "4.4865515246(14)E-40",null));
        nonSi.add(new ConstData("Atomic unit of energy" ,
                hedaerSymbol("E"+ls("h")), it("J"),
                "4.3597447222071(85)E-18",null));
        // Nested markup builds compound symbols from plain concatenation. E with a subscript h,
        // followed by a with a subscript 0, all sit inside one hedaerSymbol element.
        nonSi.add(new ConstData("Atomic unit of force" ,hedaerSymbol("E"+ls("h")+"a"+ls("0") ), it("N"),
                "8.2387234983(12)E-8",null));
        nonSi.add(new ConstData("Atomic unit of length",
                hedaerSymbol("a"+ls("0") ), it("m"),"5.29177210903(80)E-11",
                null));
        nonSi.add(new ConstData("Atomic unit of magnetic dipole moment" ,
                hedaerSymbol("ℏe/m"+ls("e") ), it("J*T"+ss("-1")),
                "1.85480201566(56)E-23",null));
        nonSi.add(new ConstData("Atomic unit of magnetic flux density" ,
                hedaerSymbol("ℏ/ea"+ss("2")+ls("0") ), it("T"),"2.35051756758(71)E5",
                null));
        nonSi.add(new ConstData("Atomic unit of magnetizability",
                hedaerSymbol("e"+ss("2")+"a"+ss("2")
                        +ls("0")+"/m"+ls("e") ),
                it("J*T"+ss("-2")),"7.8910366008(48)E-29",null));
        nonSi.add(new ConstData("Atomic unit of mass" ,hedaerSymbol("m"+ls("e") ),
                it("kg"),"9.1093837015(28)E-31",	null));
        nonSi.add(new ConstData("Atomic unit of momentum",hedaerSymbol("ℏ/a"+ls("0") ),
                it("kg*m*s"+ss("-1")),"1.99285191410(30)E-24",null));
        nonSi.add(new ConstData("Atomic unit of permittivity" ,hedaerSymbol("e"+ss("2")
                +"a"+ls("0")+"E"+ls("h") ), it("F*m"+ ss("-1")),
                "1.11265005545(17)E-10",null));
        nonSi.add(new ConstData("Atomic unit of time",hedaerSymbol("ℏ/E"+ls("h") ),
                it("s"),"2.4188843265857(47)E-17",	null));
        nonSi.add(new ConstData("Atomic unit of velocity",hedaerSymbol("a"+ls("0")+"E"+ls("h")+"/ℏ" ),
                it("m*s"+ss("-1")),"2.18769126364(33)E6",null));
        // Symbols may contain spaces and digits, such as "1 eV". The symbol is free text inside
        // the font element.
        nonSi.add(new ConstData("Electron volt-joule relationship" ,hedaerSymbol("1 eV"), it("J"),
                "1.602176634E-19",null));
        nonSi.add(new ConstData("Natural unit of action" ,hedaerSymbol("ℏ"), it("J*s"),
                "1.054571817E-34",null));
        nonSi.add(new ConstData("Natural unit of action in eV s" ,hedaerSymbol("ℏ"), it("eV*s"),
                "6.582119569E-16",null));
        nonSi.add(new ConstData("Natural unit of energy" ,
                hedaerSymbol("m"+ls("e")+"c"+ss("2") ), it("J"),
                "8.1871057769(25)E-14",null));
        nonSi.add(new ConstData("Natural unit of energy in MeV",
                hedaerSymbol("m"+ls("e")+"c"+ss("2") ), it("MeV"),
                "0.51099895000(15)",null));
        nonSi.add(new ConstData("Natural unit of length",
                hedaerSymbol("ƛ"+ls("c") ), it("m"),"3.8615926796(12)E-13",
                null));
        nonSi.add(new ConstData("Natural unit of mass" ,hedaerSymbol("m"+ls("e") ),
                it("kg"),"9.1093837015(28)E-31",	null));
        nonSi.add(new ConstData("Natural unit of momentum" ,hedaerSymbol("m"+ls("e")+"c" ),
                it("kg*m*s"+ss("-1")),"2.73092453075(82)E-22",null));
        nonSi.add(new ConstData("Natural unit of momentum in MeV/c" ,hedaerSymbol("m"+ls("e")+"c" ),
                it("MeV/c"), "0.51099895000(15)", null));
        nonSi.add(new ConstData("Natural unit of time" ,hedaerSymbol("ℏ/m"+ls("e")+"c"
                +ss("2") ), it("s"),"1.28808866819(39)E-21",
                null));
        nonSi.add(new ConstData("Natural unit of velocity" ,hedaerSymbol("c"),
                it("m*s"+ss("-1")),"299792458",null));
        nonSi.add(new ConstData("Reduced Planck constant times c in MeV fm" ,
                hedaerSymbol("ℏc"), it("MeV*fm"),
                "197.3269804",	null));
        // This is the last Non-SI entry. The value text repeats the atomic mass constant from the
        // Physico-chemical list.
        nonSi.add(new ConstData("Unified atomic mass unit"
                , hedaerSymbol("u"), it("kg"), "1.66053906660(50)E-27", null));
        //=================================================================================================
        List<ConstData> mathematical = new ArrayList<>();
        // The Mathematical list is stored under index 8 and passes "" as every unit. Its values
        // have 20 to 35 significant digits, more than a Java double can hold. Keeping them as text
        // preserves every digit, and any conversion to double drops the tail.
        mathematical.add(new ConstData("Bernstein's constant" , hedaerSymbol("β"),
                "","0.28016949902386913303",null));
        // The pieces are joined into one literal: "2.71828182845904523536" followed by
        // "028747135266249" gives "2.71828182845904523536028747135266249".
        mathematical.add(new ConstData("Euler's number" , hedaerSymbol("e"),
                "","2.71828182845904523536"
                +"0"+"2"+"8"+"7"+"4"+"7"+"1"+"3"+"5"+"2"+"6"+"6"+"2"+"4"+"9",
                null, '\u00b8'));
        mathematical.add(new ConstData("Euler–Mascheroni constant",
                hedaerSymbol("γ"),"",
                "0.57721566490153286060651209008240243",null));
        mathematical.add(new ConstData("Gauss–Kuzmin–Wirsing constant",
                hedaerSymbol("λ"),"",
                "0.30366300289873265859744812190155623",
                null));
        mathematical.add(new ConstData("Golden ratio",
                hedaerSymbol("Ø"),"",
                "1.61803398874989484820458683436563811",null));

        mathematical.add(new ConstData("Hafner–Sarnak–McCurley constant" ,
                hedaerSymbol("σ"),"","0.35323637185499598454351655043268201",null));
        mathematical.add(new ConstData("Meissel–Mertens constant" ,hedaerSymbol("M"+ls("1")),
                "","0.26149721284764278375542683860869585",null));
        mathematical.add(new ConstData("Omega constant" ,hedaerSymbol("Ω"),
                "","0.56714329040978387299996866221035555",null));
        // The character here is the plain letter 'R'. getNotationValue called with 'R' returns
        // this digit string, unless an entry in an earlier category in the search order carries
        // the same character.
        mathematical.add(new ConstData("PI",hedaerSymbol("π"),
                "","3.14159265358979323846264338327950288", null, 'R'));
        //===================================================================================================
        // update the map with the constants
        //========universal data ========//
        mapSource.put(listSource.get(0),universal);
        //======electromagnetic data ===//
        mapSource.put(listSource.get(1),electromagnetic);
        //======atomic and nuclear data ==//
        mapSource.put(listSource.get(2),atomicNuclear);
        //======physico chemical data ===//
        mapSource.put(listSource.get(3),physicoChemical);
        //=======adopted values =========//
        mapSource.put(listSource.get(4),adoptedValues);
        //===========geodetic data ======//
        mapSource.put(listSource.get(5),geodetic);
        //=============xray============//
        mapSource.put(listSource.get(6),xRay);
        //==========non Si data ========//
        mapSource.put(listSource.get(7),nonSi);
        //==========mathematic data ========//
        mapSource.put(listSource.get(8),mathematical);
    }

    // wraps text as a small superscript
    public static String ss(String text){
        // For example, ss("-2") returns <sup><small>-2</small></sup>. The text is inserted without
        // escaping, so a < or & inside it would become markup.
        return "<sup><small>"+text+"</small></sup>";
    }

    // wraps text as a small subscript
    public static String ls(String text){
        // For example, ls("0") returns <sub><small>0</small></sub>. Repeated calls just
        // concatenate, so ls("d/μ")+ls("B") yields two adjacent subscript elements.
        return "<sub><small>"+text+"</small></sub>";
    }
    /**
     * Wraps a unit in a font element coloured by hexColor, which is read at call time. The
     * caller's text comes after the '#' and the attribute's closing quote. Called before
     * prepareConstantsListData has set hexColor, it writes the text null after the #.
     */
    public static String it(String text){
        return "<font color='#"+hexColor+"'>"+text+"</font>";
    }
    public static String hedaerSymbol(String header) {
        return "<font color='@color/blue_pen'>"+header+"</font>";
    }

    /**
     * Returns the value text of the first entry whose displayChar equals c, or null when nothing
     * matches. Categories are searched in cat2 order and entries in list order, so when two
     * entries share a character the earlier category, then the earlier entry, wins. The returned
     * text is exactly what was stored, including any parenthesised uncertainty and exponent.
     */
    public static String getNotationValue(Character c, List<String> cat2, HashMap<String,
            List<ConstData>> map2){
        // Stays null unless a match is found, so callers get null both for an unknown character
        // and for a null c.
        String cvalue = null;
        // Needed because the break inside the inner loop only leaves that loop; the flag lets the
        // outer loop stop too.
        boolean found = false;

        // The index order of cat2 sets the search priority. Passing a reordered list can change
        // which of two entries with the same character is returned.
        for(int i=0; i < cat2.size(); i++){
            // A name in cat2 with no entry in map2 gives null from HashMap.get and is skipped by
            // the check below instead of throwing.
            List<ConstData> t1 = map2.get(cat2.get(i));
            if(t1 == null)
                continue;

            // The loop variable named it is a ConstData, not the markup helper. Java keeps method
            // and variable names apart, so the two do not clash.
            for(ConstData it: t1){
                //if item is a constant
                if(it.displayChar==null)
                    continue;
                // Character.equals returns false for a null argument, so a null c never matches
                // and the method returns null without throwing.
                if(it.displayChar.equals(c)){
                    found = true;
                    cvalue = it.value;
                    break;
                }
            }
            // Stops scanning the remaining categories once a match is found in the current one.
            if(found){
                break;
            }
        }
        // Returns the matched value text, or null if no category contained the character.
        return cvalue;
    }
}
