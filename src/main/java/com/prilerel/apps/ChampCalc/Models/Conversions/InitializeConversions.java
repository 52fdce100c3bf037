/*
 * Builds the unit-conversion tables. The caller passes in a list and a map, and one method fills
 * both. The list gets seventeen category names in a fixed order. The map gets, for each category,
 * an ArrayList of ConvData entries, each built from an integer, a display name, a symbol string
 * and a BigDecimal value held to 200 digits. Each table reads its map key back from the list by
 * position, so the names must be added first and their positions must not shift. Two helpers wrap
 * symbol text in HTML superscript or subscript tags while the entries are built, a third wraps
 * text in italic and colour tags, and a pass-through method hands symbols back unchanged.
 */
package com.prilerel.apps.ChampCalc.Models.Conversions;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static methods, so callers use it through the class name, and it is final, so it
 * cannot be extended. The builder and its helpers share no fields. The only state touched is the
 * list and map the caller passes in, so two calls with different containers do not affect each
 * other.
 */
public final class InitializeConversions
{
	/**
	 *
	 * Fills the list with the conversion category names and the map with the
	 * unit data of each category, keyed by category name.
	 * @param l the list receiving the category names
	 * @param map the map receiving the unit data per category
	 */
	public static void prepareConversionsListData(List<String> l, HashMap<String, List<ConvData>> map)
	{
		// Every BigDecimal below is built or divided with this context: up to 200 significant
		// digits, with exact halfway cases rounded to the even neighbour. It matters most in the
		// BigDecimal.ONE.divide calls. A quotient such as 1/45 has no finite decimal form, and
		// divide without a context throws ArithmeticException instead of returning a rounded
		// value. Literal strings with fewer than 200 significant digits pass through the
		// constructor unchanged.
		MathContext mc = new MathContext(200, RoundingMode.HALF_EVEN);
		
		/* Adding the category names */ 
		{	
		
			// The position of each name in l is the link to the tables below, which fetch their
			// key with l.get(index), so Acceleration must land at index 0. That holds only if l is
			// empty on entry; if it already holds elements, l.get(0) returns an older element and
			// the acceleration table is stored under that key. A second call on the same list
			// appends seventeen more names, but l.get still finds the first seventeen, so the same
			// keys are written again with fresh lists.
			l.add("Acceleration");
			// Index 1, read by the angle table. That is the first block to declare its list inside
			// its own braces.
			l.add("Angle");
			l.add("Area");
			l.add("Data Sizes");
			l.add("Density");
			// Index 5, the key for the length table. Length sits between Density and Energy rather
			// than in alphabetical order, and the tables fill the map in this same order up to
			// Energy.
			l.add("Length");
			// Index 6, the key under which the energy table is filed.
			l.add("Energy");
			// Index 7. The force block is written last in the method yet still reads this slot.
			// The position in l, not the position of a block in the source, decides which name a
			// table is filed under.
			l.add("Force");
			// Index 8, read by the frequency table. That block follows energy directly because
			// force is filled in at the very end.
			l.add("Frequency");
			l.add("Fuel Consumption");
			l.add("Mass");
			l.add("Power");
			// Index 12. The pressure block appears after the volume block in the method body but
			// reads this slot, because keys depend only on list positions.
			l.add("Pressure");
			// Index 13, the key for the speed table.
			l.add("Speed");
			// Index 14, the key for the temperature table, whose values are not ratios like those
			// of most other tables.
			l.add("Temperature");
			// Index 15, the key for the time table.
			l.add("Time");
			// Index 16 is the last slot and holds the volume key. With seventeen names the valid
			// indexes run from 0 to 16, and any l.get beyond that would throw
			// IndexOutOfBoundsException.
			l.add("Volume");
		}
		
		/********************************************************************************************************/
		List <ConvData> list = new ArrayList<ConvData>();

		/* Acceleration data *************************************************************************************/
		{		
			// The acceleration entries go into list, which is declared before this block in method
			// scope rather than inside the braces like the later tables. Every entry here passes
			// 14 as the first ConvData argument. Each value counts how many of the unit make one
			// kilometre per second squared, the entry further down whose value is 1. For
			// attometres: one kilometre is 10^21 attometres, hence 1E21.
			list.add(new ConvData(14,"Attometer per Square Second",
					InitializeConversions.hedaerSymbol("am/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1E21", mc)));
			// One kilometre is 10 000 decimetres, so 1 km/s² equals 10 000 dm/s². The symbol joins
			// the base text with ss("2"), giving "dm/sec<sup><small>2</small></sup>", which
			// hedaerSymbol returns unchanged.
			list.add(new ConvData(14,"Decimeter per Square Second",
					InitializeConversions.hedaerSymbol("dm/sec" + InitializeConversions.ss("2")),
					new BigDecimal("10000", mc)));
			// One kilometre is 100 dekametres, hence 100. The metric-prefixed entries here follow
			// the same rule: one kilometre divided by the size of the prefixed metre.
			list.add(new ConvData(14,"Dekameter per Square Second",
					InitializeConversions.hedaerSymbol("dam/sec" + InitializeConversions.ss("2")),
					new BigDecimal("100", mc)));
			// A femtometre is 10^-15 m, so one kilometre is 10^18 fm. "1E18" becomes a BigDecimal
			// with unscaled value 1 and scale -18.
			list.add(new ConvData(14,"Femtometer per Square Second",
					InitializeConversions.hedaerSymbol("fm/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1E18", mc)));
			// One km/s² is 1000 / 0.3048 ≈ 3280.84 ft/s². Multiplying by 3600 seconds per hour
			// gives ≈ 11 811 023.6 ft/hr/s, the value of this literal. Such repeating decimals are
			// written out to about a hundred digits rather than computed by division.
			list.add(new ConvData(14,"Feet per Hour per Second",
					InitializeConversions.hedaerSymbol("ft/hr/s"),
					new BigDecimal("11811023.6220472440944881889763779527559055118110236220472440944881889763779527559055118110236220472440944882", mc)));
			// Per minute instead of per hour: 3280.84 × 60 ≈ 196 850.39 ft/min/s.
			list.add(new ConvData(14,"Feet per Minute per Second",
					InitializeConversions.hedaerSymbol("ft/min/s"),
					new BigDecimal("196850.3937007874015748031496062992125984251968503937007874015748031496062992125984251968503937007874015748", mc)));
			// 1000 m divided by 0.3048 m per foot gives ≈ 3280.8399 ft, the factor for feet per
			// square second. The length table gets the foot by an actual division instead of a
			// literal.
			list.add(new ConvData(14,"Feet per Square Second",
					InitializeConversions.hedaerSymbol("ft/sec" + InitializeConversions.ss("2")),
					new BigDecimal("3280.8398950131233595800524934383202099737532808398950131233595800524934383202099737532808398950131233596", mc)));
			// The Gal is one centimetre per second squared. One kilometre is 100 000 cm, so 1
			// km/s² equals 100 000 Gal. The symbol "gal" is plain text with no markup.
			list.add(new ConvData(14,"Galileo (Gal)",
					InitializeConversions.hedaerSymbol("gal"),
					new BigDecimal("100000", mc)));
			// One kilometre is 10 hectometres, so the value is exactly 10.
			list.add(new ConvData(14,"Hectometer per Square Second",
					InitializeConversions.hedaerSymbol("hm/sec" + InitializeConversions.ss("2")),
					new BigDecimal("10", mc)));
			// Inches per square second are 1000 / 0.0254 ≈ 39 370.0787; times 3600 seconds per
			// hour gives ≈ 141 732 283.46 in/hr/s.
			list.add(new ConvData(14,"Inch per Hour per Second",
					InitializeConversions.hedaerSymbol("in/hr/s"),
					new BigDecimal("141732283.4645669291338582677165354330708661417322834645669291338582677165354330708661417322834645669291338583", mc)));
			// The same inch figure times 60 seconds per minute gives ≈ 2 362 204.72 in/min/s.
			list.add(new ConvData(14,"Inch per Minute per Second",
					InitializeConversions.hedaerSymbol("in/min/s"),
					new BigDecimal("2362204.7244094488188976377952755905511811023622047244094488188976377952755905511811023622047244094488188976", mc)));
			// 1000 m divided by 0.0254 m per inch gives ≈ 39 370.0787 inches per square second for
			// each km/s².
			list.add(new ConvData(14,"Inch per Square Second",
					InitializeConversions.hedaerSymbol("in/sec" + InitializeConversions.ss("2")),
					new BigDecimal("39370.078740157480314960629921259842519685039370078740157480314960629921259842519685039370078740157480315", mc)));
			// One km/s² adds 1 km/s of speed each second, which is 3600 km/h each second, so the
			// value is exactly 3600.
			list.add(new ConvData(14,"Kilometer per Hour per Second",
					InitializeConversions.hedaerSymbol("km/hr/s"),
					new BigDecimal("3600", mc)));
			// One km/s per second is 60 km/min per second, so the value is exactly 60.
			list.add(new ConvData(14,"Kilometer per Minute per Second",
					InitializeConversions.hedaerSymbol("km/min/s"),
					new BigDecimal("60", mc)));
			// The reference unit of this table: its value is 1, and the other values in the list
			// are stated relative to it.
			list.add(new ConvData(14,"Kilometer per Square Second",
					InitializeConversions.hedaerSymbol("km/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1", mc)));
			// One knot is 1852 m per 3600 s, so 1000 m/s is 1000 × 3600 / 1852 ≈ 1943.84 knots.
			// The symbol reads "kn/sec" and gets no ss superscript.
			list.add(new ConvData(14,"Knots per Second",
					InitializeConversions.hedaerSymbol("kn/sec"),
					new BigDecimal("1943.8444924406047516198704103671706263498920086393088552915766738660907127429805615550755939524838012959", mc)));
			// One kilometre is 1000 m, hence 1000 m/s² per km/s².
			list.add(new ConvData(14,"Meter per Square Second",
					InitializeConversions.hedaerSymbol("m/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1000", mc)));
			// The symbol starts with the Java Unicode escape for the Greek small letter mu
			// (U+03BC). The compiler turns the escape into one character before the string is
			// joined with the superscript.
			list.add(new ConvData(14,"Micrometer per Square Second",
					InitializeConversions.hedaerSymbol("\u03bcm/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1000000000", mc)));
			// One km/s² is 1000 / 1609.344 ≈ 0.62137 mi/s gained per second; times 3600 gives ≈
			// 2236.94 mi/h/s.
			list.add(new ConvData(14,"Mile per Hour per Second",
					InitializeConversions.hedaerSymbol("mi/h/s"),
					new BigDecimal("2236.9362920544022906227630637079455977093772369362920544022906227630637079455977093772369362920544022906", mc)));
			// The same mile figure times 60 gives ≈ 37.28 mi/min/s.
			list.add(new ConvData(14,"Mile per Minute per Second",
					InitializeConversions.hedaerSymbol("mi/min/s"),
					new BigDecimal("37.2822715342400381770460510617990932951562872822715342400381770460510617990932951562872822715342400382", mc)));
			// 1000 / 1609.344 ≈ 0.621371. The value is below 1 because a mile is longer than a
			// kilometre.
			list.add(new ConvData(14,"Mile per Square Second",
					InitializeConversions.hedaerSymbol("mi/sec" + InitializeConversions.ss("2")),
					new BigDecimal("0.621371192237333969617434184363318221585938121371192237333969617434184363318221585938121371192237334", mc)));
			list.add(new ConvData(14,"Millimeter per Square Second",
					InitializeConversions.hedaerSymbol("mm/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1000000", mc)));
			// A nanometre is 10^-9 m, so one kilometre is 10^12 nm, written out as an integer
			// literal.
			list.add(new ConvData(14,"Nanometer per Square Second",
					InitializeConversions.hedaerSymbol("nm/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1000000000000", mc)));
			// A picometre is 10^-12 m, so one kilometre is 10^15 pm, hence "1E15".
			list.add(new ConvData(14,"Picometer per Square Second",
					InitializeConversions.hedaerSymbol("pm/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1E15", mc)));
			// Standard gravity is 9.80665 m/s², so one km/s² is 1000 / 9.80665 ≈ 101.97 g. The
			// symbol "g" is the same letter the mass table uses for the gram, but the two entries
			// sit in different lists.
			list.add(new ConvData(14,"Standard Gravity",
					InitializeConversions.hedaerSymbol("g"),
					new BigDecimal("101.9716212977928242570092743189570342573661749934993091422657074536156587621664890660929063441644190422", mc)));
			// 1000 / 0.9144 ≈ 1093.6133 yards per square second. Unlike the entries above, this
			// literal has 32 significant digits and the constructor also gets a trailing integer,
			// 32. It is the last acceleration entry; after it the list is stored under l.get(0),
			// "Acceleration".
			list.add(new ConvData(14,"Yard per Square Second",
					InitializeConversions.hedaerSymbol("yd/sec" + InitializeConversions.ss("2")),
					new BigDecimal("1093.6132983377077865266841644794", mc),32));

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(0), list);
		}
		
		/* Angle data *****************************************************************************************/
		{
			// Declared inside the braces, this list belongs to the angle block alone, which lets
			// the volume block further down reuse the name list13 for a different list. It is
			// stored under l.get(1), "Angle". Every entry passes 13 as the first ConvData
			// argument, and the values count how many of each unit make one degree.
			List <ConvData> list13 = new ArrayList<ConvData>();
			// A full circle is 360 degrees, so one degree is 1/360 ≈ 0.0027778 of a circle. This
			// is the first entry with an empty symbol; hedaerSymbol returns that zero-length
			// string, so the entry still gets a non-null symbol.
			list13.add(new ConvData(13,"Circle",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.002777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777778", mc)));
			// The reference entry of the angle table, value exactly 1. Its symbol is the escape
			// for the degree sign (U+00B0).
			list13.add(new ConvData(13,"Degree",
					InitializeConversions.hedaerSymbol("\u00b0"),
					new BigDecimal("1", mc)));
			// A circle is 400 grad against 360 degrees, so one degree is 400/360 ≈ 1.1111 grad.
			list13.add(new ConvData(13,"Grad",
					InitializeConversions.hedaerSymbol("grad"),
					new BigDecimal("1.111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111", mc)));
			list13.add(new ConvData(13,"Mil",
					InitializeConversions.hedaerSymbol("mil"),
					new BigDecimal("0.01666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666667", mc)));
			// There are 60 minutes of arc in a degree, exactly.
			list13.add(new ConvData(13,"Minute",
					InitializeConversions.hedaerSymbol("min"),
					new BigDecimal("60", mc)));
			// An octant is 45 degrees, so one degree is 1/45 of an octant. That quotient repeats
			// forever, so divide depends on mc to return 0.0222… with 200 significant twos.
			list13.add(new ConvData(13,"Octant",
					InitializeConversions.hedaerSymbol("octa"),
					BigDecimal.ONE.divide(new BigDecimal("45", mc), mc)));
			// One degree is 100/360 ≈ 0.27778 percent of a full circle.
			list13.add(new ConvData(13,"Percent of Full Circle",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.2777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777778", mc)));
			// A quadrant is 90 degrees, so one degree is 1/90 ≈ 0.011111 of one, computed at 200
			// digits. The symbol is the literal text "[90°]". Right Angle below uses the same
			// symbol and the same division.
			list13.add(new ConvData(13,"Quadrant",
					InitializeConversions.hedaerSymbol("[90\u00b0]"),
					BigDecimal.ONE.divide(new BigDecimal("90", mc), mc)));
			// One degree is π/180 ≈ 0.0174533 radian. It is given as a long literal because
			// BigDecimal has no π constant to divide with.
			list13.add(new ConvData(13,"Radian",
					InitializeConversions.hedaerSymbol("rad"),
					new BigDecimal("0.01745329251994329576923690768488612713442871888541725456097191440171009114603449443682241569634509482", mc)));
			// Revolution has the same value as Circle, 1/360, written as the same literal.
			list13.add(new ConvData(13,"Revolution",
					InitializeConversions.hedaerSymbol("rev"),
					new BigDecimal("0.002777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777778", mc)));
			list13.add(new ConvData(13,"Right Angle",
					InitializeConversions.hedaerSymbol("[90\u00b0]"),
					BigDecimal.ONE.divide(new BigDecimal("90", mc), mc)));
			// 60 × 60 = 3600 seconds of arc per degree.
			list13.add(new ConvData(13,"Second",
					InitializeConversions.hedaerSymbol("sec"),
					new BigDecimal("3600", mc)));
			// A sextant is 60 degrees, so one degree is 1/60 ≈ 0.016667. Written as a literal
			// rather than a division, its precision is that of the roughly hundred-digit string,
			// not the 200 digits that divide would give.
			list13.add(new ConvData(13,"Sextant",
					InitializeConversions.hedaerSymbol("[60\u00b0]"),
					new BigDecimal("0.01666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666667", mc)));
			// A sign is 30 degrees, so one degree is 1/30 ≈ 0.033333 sign.
			list13.add(new ConvData(13,"Sign",
					InitializeConversions.hedaerSymbol("sign"),
					new BigDecimal("0.03333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333", mc)));
			// Turn, like Revolution and Circle, is one full rotation, so the three share the value
			// 1/360 and differ only in name and symbol. After this entry the angle list is filed.
			list13.add(new ConvData(13,"Turn",
					InitializeConversions.hedaerSymbol("tr"),
					new BigDecimal("0.002777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777778", mc)));


			/* Adding to the master list in order of arranged lists */
			map.put(l.get(1), list13);
		}
		/********************************************************************************************************/

		
		/* Area data *****************************************************************************************/
		{
			// The area values count how many of each unit make one square metre, the entry with
			// value 1. The list is stored under l.get(2), "Area", and every entry passes 1 as the
			// first ConvData argument.
			List <ConvData> list1 = new ArrayList<ConvData>();
			// The international acre is 4046.8564224 m², so one square metre is 1/4046.8564224 ≈
			// 0.000247105 acre. The US survey acre next is slightly larger, so its value is
			// slightly smaller.
			list1.add(new ConvData(1,"Acres (international)",
					InitializeConversions.hedaerSymbol("ac"),
					new BigDecimal("0.0002471053814671653422482439291988062600755341292337517845120375476951341618222467135680113621221018587", mc)));
			list1.add(new ConvData(1,"Acres (US survey)",
					InitializeConversions.hedaerSymbol("ac"),
					new BigDecimal("0.0002471043930466278951127435975920824405672890521375369860218345066829915314763799612284460769309254158", mc)));
			// An are is 100 m², so one square metre is 0.01 are.
			list1.add(new ConvData(1,"Are",
					InitializeConversions.hedaerSymbol("a"),
					new BigDecimal("0.01", mc)));
			list1.add(new ConvData(1,"Arpent (Parisian)",
					InitializeConversions.hedaerSymbol("arp"),
					new BigDecimal("0.01399293021193971957608138064324380749869935713680020306540323566921048809299589475413442112507076924", mc)));
			list1.add(new ConvData(1,"Arpent (North American)",
					InitializeConversions.hedaerSymbol("arp"),
					new BigDecimal("0.0171024045809816814434292647111891284802751982125934924324425089843206865042018042694784844054289189", mc)));
			// A barn is 10^-28 m², so one square metre is 1E28 barn. The string becomes a
			// BigDecimal with unscaled value 1 and scale -28, exact under mc.
			list1.add(new ConvData(1,"Barn",
					InitializeConversions.hedaerSymbol("b"),
					new BigDecimal("1E28", mc)));
			list1.add(new ConvData(1,"Barony",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("6.17763453667913355620609822997015650188835323084379461280093869237835404555616783920028405305E-8", mc)));
			// A board is one foot by one inch, 0.3048 × 0.0254 = 0.00774192 m². Its reciprocal is
			// ≈ 129.167.
			list1.add(new ConvData(1,"Board",
					InitializeConversions.hedaerSymbol("bd"),
					new BigDecimal("129.1669250005166677000020666708000082666832000330667328001322669312005290677248021162708992084650835968", mc)));
			// A circular inch is the area of a circle one inch across, π/4 × 0.0254² ≈ 0.000506707
			// m², with reciprocal ≈ 1973.525. The circular mil next is a million times smaller, so
			// its value is a million times larger.
			list1.add(new ConvData(1,"Circular Inch",
					InitializeConversions.hedaerSymbol("circ in"),
					new BigDecimal("1973.52524138998494350404567391052591027912016542199080845269197171426371919184741881224877879909586404703134387448642863", mc)));
			list1.add(new ConvData(1,"Circular Mil",
					InitializeConversions.hedaerSymbol("circ mil"),
					new BigDecimal("1973525241.38998494350404567391052591027912016542199080845269197171426371919184741881224877879909586404703134387448642863", mc)));
			list1.add(new ConvData(1,"Cord",
					InitializeConversions.hedaerSymbol("cord"),
					new BigDecimal("0.6727444010443576442708440972437500430556416668388892333340222236000027555610666776889109333774223104", mc)));
			list1.add(new ConvData(1,"Cuerda",
					InitializeConversions.hedaerSymbol("cuerda"),
					new BigDecimal("0.0002544273135353899647188824661893928298884670165996330204036393918996386019028300745169896223869321", mc)));
			// A dunam is 1000 m², so one square metre is 0.001 dunam. Strema further down has the
			// same value.
			list1.add(new ConvData(1,"Dunam",
					InitializeConversions.hedaerSymbol("dunam"),
					new BigDecimal("0.001", mc)));
			list1.add(new ConvData(1,"Guntha (India)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0098842152586866136899297571679522504030213651693500713804815019078053664728898685427204544848840743", mc)));
			// A hectare is 10 000 m², so one square metre is 0.0001 hectare.
			list1.add(new ConvData(1,"Hectare",
					InitializeConversions.hedaerSymbol("ha"),
					new BigDecimal("0.0001", mc)));
			list1.add(new ConvData(1,"Hide",
					InitializeConversions.hedaerSymbol("hide"),
					new BigDecimal("0.0000020592115122263778520686994099900521672961177436145982042669795641261180151853892797334280176842", mc)));
			list1.add(new ConvData(1,"Plaza",
					InitializeConversions.hedaerSymbol("pl"),
					new BigDecimal("0.00015625", mc)));
			list1.add(new ConvData(1,"Rood",
					InitializeConversions.hedaerSymbol("rood"),
					new BigDecimal("0.0009884215258686613689929757167952250403021365169350071380481501907805366472889868542720454484884074", mc)));
			// A section is one square mile, so this literal matches Square Mile further down,
			// digit for digit.
			list1.add(new ConvData(1,"Section",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("3.861021585424458472628811393731347813680220769277371633000586682736471278472604899500177533158E-7", mc)));
			// A shed is 10^-52 m², giving 1E52, the largest value in the area table. It is held
			// exactly as unscaled 1 with scale -52.
			list1.add(new ConvData(1,"Shed",
					InitializeConversions.hedaerSymbol("shed"),
					new BigDecimal("1E52", mc)));
			// 100 × 100 = 10 000 square centimetres per square metre. ss("2") turns the symbol
			// into "cm<sup><small>2</small></sup>".
			list1.add(new ConvData(1,"Square Centimeter",
					InitializeConversions.hedaerSymbol("cm" + InitializeConversions.ss("2")),
					new BigDecimal("10000", mc)));
			list1.add(new ConvData(1,"Square Chain (international)",
					InitializeConversions.hedaerSymbol("sq ch"),
					new BigDecimal("0.002471053814671653422482439291988062600755341292337517845120375476951341618222467135680113621221018587", mc)));
			list1.add(new ConvData(1,"Square Chain (US Survey)",
					InitializeConversions.hedaerSymbol("sq ch"),
					new BigDecimal("0.002471043692253253314349128326982339203627096773237015344934224523477756776651997727628220603908252125", mc)));
			// 10 × 10 = 100 square decimetres per square metre.
			list1.add(new ConvData(1,"Square Decimeter",
					InitializeConversions.hedaerSymbol("dm" + InitializeConversions.ss("2")),
					new BigDecimal("100", mc)));
			list1.add(new ConvData(1,"Square Dekameter",
					InitializeConversions.hedaerSymbol("dam" + InitializeConversions.ss("2")),
					new BigDecimal("0.01", mc)));
			// One square foot is 0.3048² = 0.09290304 m², and 1 / 0.09290304 ≈ 10.7639.
			list1.add(new ConvData(1,"Square Foot",
					InitializeConversions.hedaerSymbol("ft" + InitializeConversions.ss("2")),
					new BigDecimal("10.7639104167097223083335055559000006888902666694222277333443555776000440889770668430225749340387569664", mc)));
			list1.add(new ConvData(1,"Square Hectometer",
					InitializeConversions.hedaerSymbol("hm" + InitializeConversions.ss("2")),
					new BigDecimal("0.0001", mc)));
			// One square inch is 0.0254² = 0.00064516 m², and 1 / 0.00064516 ≈ 1550.0031.
			list1.add(new ConvData(1,"Square Inch",
					InitializeConversions.hedaerSymbol("in" + InitializeConversions.ss("2")),
					new BigDecimal("1550.003100006200012400024800049600099200198400396800793601587203174406348812697625395250790501581003162", mc)));
			// "1.0E-6" keeps two significant digits (unscaled 10, scale 7). compareTo treats it as
			// equal to 1E-6, but equals, which also checks scale, does not.
			list1.add(new ConvData(1,"Square Kilometer",
					InitializeConversions.hedaerSymbol("km" + InitializeConversions.ss("2")),
					new BigDecimal("1.0E-6", mc)));
			// The reference entry of the area table, value exactly 1.
			list1.add(new ConvData(1,"Square Meter",
					InitializeConversions.hedaerSymbol("m" + InitializeConversions.ss("2")),
					new BigDecimal("1", mc)));
			// A micrometre is 10^-6 m, so a square metre holds 10^12 square micrometres. The
			// symbol uses the Greek mu escape (U+03BC).
			list1.add(new ConvData(1,"Square Micrometer",
					InitializeConversions.hedaerSymbol("\u03bcm" + InitializeConversions.ss("2")),
					new BigDecimal("1000000000000", mc)));
			// A square mile is 1609.344² ≈ 2 589 988.11 m², with reciprocal ≈ 3.861E-7. Section
			// carries the same literal.
			list1.add(new ConvData(1,"Square Mile",
					InitializeConversions.hedaerSymbol("mi" + InitializeConversions.ss("2")),
					new BigDecimal("3.861021585424458472628811393731347813680220769277371633000586682736471278472604899500177533158E-7", mc)));
			list1.add(new ConvData(1,"Square Millimeters",
					InitializeConversions.hedaerSymbol("mm" + InitializeConversions.ss("2")),
					new BigDecimal("1000000", mc)));
			// 10^9 × 10^9 = 10^18 square nanometres per square metre.
			list1.add(new ConvData(1,"Square Nanometer",
					InitializeConversions.hedaerSymbol("nm" + InitializeConversions.ss("2")),
					new BigDecimal("1E18", mc)));
			// Square Perch, Square Pole and Square Rod share one literal. A rod is 5.0292 m, and 1
			// / 5.0292² ≈ 0.0395369.
			list1.add(new ConvData(1,"Square Perch",
					InitializeConversions.hedaerSymbol("rd" + InitializeConversions.ss("2")),
					new BigDecimal("0.0395368610347464547597190286718090016120854606774002855219260076312214658915594741708818179395362974", mc)));
			list1.add(new ConvData(1,"Square Pole",
					InitializeConversions.hedaerSymbol("rd" + InitializeConversions.ss("2")),
					new BigDecimal("0.0395368610347464547597190286718090016120854606774002855219260076312214658915594741708818179395362974", mc)));
			list1.add(new ConvData(1,"Square Rod",
					InitializeConversions.hedaerSymbol("rd" + InitializeConversions.ss("2")),
					new BigDecimal("0.0395368610347464547597190286718090016120854606774002855219260076312214658915594741708818179395362974", mc)));
			// One square yard is 0.9144² = 0.83612736 m², and its reciprocal is ≈ 1.19599.
			list1.add(new ConvData(1,"Square Yard",
					InitializeConversions.hedaerSymbol("yd" + InitializeConversions.ss("2")),
					new BigDecimal("1.1959900463010802564815006173222222987655851854913586370382617308444493432196740936691749926709729963", mc)));
			list1.add(new ConvData(1,"Strema",
					InitializeConversions.hedaerSymbol("str"),
					new BigDecimal("0.001", mc)));
			// An entry with an empty symbol and a 17-decimal-place literal. It uses the
			// five-argument constructor with a trailing 19.
			list1.add(new ConvData(1,"Tahulla",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.00089445438282648", mc), 19));
			// A township is 36 square miles, so its value is the square-mile value divided by 36,
			// ≈ 1.0725E-8. The symbol contains the escape for the middle dot (U+00B7).
			list1.add(new ConvData(1,"Township",
					InitializeConversions.hedaerSymbol("t\u00b7s"),
					new BigDecimal("1.0725017059315446836490607534378578149621920665691709462753233797004840775884546928317972089E-8", mc)));
			// This entry and the next carry 14-digit literals with a trailing 15 passed to
			// ConvData, unlike the long literals with four arguments used by most area entries.
			list1.add(new ConvData(1,"Varas Castellanas Cuad",
					InitializeConversions.hedaerSymbol("v.cl.c."),
					new BigDecimal("1.4311536386366", mc),15));
			list1.add(new ConvData(1,"Varas Conuqueras Cuad",
					InitializeConversions.hedaerSymbol("v.cn.c."),
					new BigDecimal("0.15901707095962", mc),15));
			list1.add(new ConvData(1,"Yardland",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0000082368460489055114082747976399602086691844709744583928170679182565044720607415571189337120707367", mc)));
		

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(2), list1);
		}
		/********************************************************************************************************/

		/* Data Sizes data *************************************************************************************/
		{
			// Data sizes are counted per megabyte of exactly 10^6 bytes, the entry with value 1,
			// so binary units come out as a million divided by a power of two. The list is stored
			// under l.get(3), "Data Sizes", and every entry passes 2 first.
			List <ConvData> list2 = new ArrayList<ConvData>();
			// 10^6 bytes × 8 bits = 8 000 000 bits. Byte below is 1 000 000, and Nibble, half a
			// byte, is 2 000 000.
			list2.add(new ConvData(2,"Bit",
					InitializeConversions.hedaerSymbol("b"),
					new BigDecimal("8000000", mc)));
			// A block of 512 bytes gives 10^6 / 512 = 1953.125. Dividing by a power of two leaves
			// a terminating decimal, so the literal is exact.
			list2.add(new ConvData(2,"Block",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1953.125", mc)));
			// One reference megabyte is 10^6 bytes, so the value is exactly one million.
			list2.add(new ConvData(2,"Byte",
					InitializeConversions.hedaerSymbol("B"),
					new BigDecimal("1000000", mc)));
			list2.add(new ConvData(2,"CD (74 minute)",
					InitializeConversions.hedaerSymbol("CD:74"),
					new BigDecimal("0.00146830307203772087037059311738", mc)));
			list2.add(new ConvData(2,"CD (80 minute)",
					InitializeConversions.hedaerSymbol("CD:80"),
					new BigDecimal("0.00135818034268185749910183194393", mc)));
			// A double word of 4 bytes gives 10^6 / 4 = 250 000. Word (2 bytes, 500 000) and
			// Quadruple-Word (8 bytes, 125 000) follow the same pattern.
			list2.add(new ConvData(2,"Double-Word",
					InitializeConversions.hedaerSymbol("dw"),
					new BigDecimal("250000", mc)));
			list2.add(new ConvData(2,"DVD (1 layer, 1 side)",
					InitializeConversions.hedaerSymbol("DVD:1-1"),
					new BigDecimal("0.0001981537392798890458776595744680851063829787234042553191489361702127659574468085106382978723404255319", mc)));
			list2.add(new ConvData(2,"DVD (1 layer, 2 sides)",
					InitializeConversions.hedaerSymbol("DVD:1-2"),
					new BigDecimal("9.907686963994452293882978723404255319148936170212765957446808510638297872340425531914893617021276596E-5", mc)));
			list2.add(new ConvData(2,"DVD (2 layers, 1 side)",
					InitializeConversions.hedaerSymbol("DVD:2-1"),
					new BigDecimal("1.095673617194680606617647058823529411764705882352941176470588235294117647058823529411764705882352941E-4", mc)));
			list2.add(new ConvData(2,"DVD (2 layers, 2 sides)",
					InitializeConversions.hedaerSymbol("DVD:2-2"),
					new BigDecimal("5.478368085973403033088235294117647058823529411764705882352941176470588235294117647058823529411764706E-5", mc)));
			// An exabit here is 2^60 bits, so 8×10^6 / 2^60 ≈ 6.9389E-12. Because the divisor is a
			// power of two, the decimal terminates and the literal is exact.
			list2.add(new ConvData(2,"Exabit",
					InitializeConversions.hedaerSymbol("Ebit"),
					new BigDecimal("6.938893903907228377647697925567626953125E-12", mc)));
			// An exabyte here is 2^60 bytes, so 10^6 / 2^60 ≈ 8.6736E-13, again exact.
			list2.add(new ConvData(2,"Exabyte",
					InitializeConversions.hedaerSymbol("EB"),
					new BigDecimal("8.67361737988403547205962240695953369140625E-13", mc)));
			// 10^6 / 10^18 = 1.0E-12. The trailing zero gives a scale different from 1E-12 for the
			// same numeric value.
			list2.add(new ConvData(2,"Exabyte (10^18 bytes)",
					InitializeConversions.hedaerSymbol("EB"),
					new BigDecimal("1.0E-12", mc)));
			// A gibibit is 2^30 bits, so 8×10^6 / 1 073 741 824 = 0.007450580596923828125 exactly.
			list2.add(new ConvData(2,"Gibibit",
					InitializeConversions.hedaerSymbol("Gib"),
					new BigDecimal("0.007450580596923828125", mc)));
			// A gibibyte is 2^30 bytes, so 10^6 / 2^30 = 0.000931322574615478515625 exactly.
			// Gigabyte and Jaz 1GB carry the same number.
			list2.add(new ConvData(2,"Gibibyte",
					InitializeConversions.hedaerSymbol("GiB"),
					new BigDecimal("0.000931322574615478515625", mc)));
			list2.add(new ConvData(2,"Gigabit",
					InitializeConversions.hedaerSymbol("Gbit"),
					new BigDecimal("0.007450580596923828125", mc)));
			list2.add(new ConvData(2,"Gigabyte",
					InitializeConversions.hedaerSymbol("GB"),
					new BigDecimal("0.000931322574615478515625", mc)));
			// A decimal gigabyte is 10^9 bytes, so 10^6 / 10^9 = 0.001.
			list2.add(new ConvData(2,"Gigabyte (10^9 bytes)",
					InitializeConversions.hedaerSymbol("GB"),
					new BigDecimal("0.001", mc)));
			list2.add(new ConvData(2,"Jaz 1GB",
					InitializeConversions.hedaerSymbol("Jaz: 1GB"),
					new BigDecimal("0.000931322574615478515625", mc)));
			list2.add(new ConvData(2,"Jaz 2GB",
					InitializeConversions.hedaerSymbol("Jaz: 2GB"),
					new BigDecimal("0.0004656612873077392578125", mc)));
			// 10^6 / 1024 = 976.5625. Kilobyte below carries the same 976.5625 while Kilobyte
			// (10^3 bytes) carries 1000, so the binary and decimal readings sit side by side.
			list2.add(new ConvData(2,"Kibibyte",
					InitializeConversions.hedaerSymbol("KiB"),
					new BigDecimal("976.5625", mc)));
			// A kibibit is 1024 bits, so 8×10^6 / 1024 = 7812.5.
			list2.add(new ConvData(2,"Kibibits",
					InitializeConversions.hedaerSymbol("Kib"),
					new BigDecimal("7812.5", mc)));
			list2.add(new ConvData(2,"Kilobit",
					InitializeConversions.hedaerSymbol("Kbit"),
					new BigDecimal("7812.5", mc)));
			list2.add(new ConvData(2,"Kilobyte",
					InitializeConversions.hedaerSymbol("kB"),
					new BigDecimal("976.5625", mc)));
			// A decimal kilobyte is 10^3 bytes, so 10^6 / 10^3 = 1000.
			list2.add(new ConvData(2,"Kilobyte (10^3 bytes)",
					InitializeConversions.hedaerSymbol("KiB"),
					new BigDecimal("1000", mc)));
			// A mebibit is 2^20 bits, so 8×10^6 / 1 048 576 = 7.62939453125 exactly.
			list2.add(new ConvData(2,"Mebibits",
					InitializeConversions.hedaerSymbol("Mib"),
					new BigDecimal("7.62939453125", mc)));
			// A mebibyte is 2^20 bytes, so 10^6 / 1 048 576 = 0.95367431640625 exactly.
			list2.add(new ConvData(2,"Mebibyte",
					InitializeConversions.hedaerSymbol("MiB"),
					new BigDecimal("0.95367431640625", mc)));
			list2.add(new ConvData(2,"Megabit",
					InitializeConversions.hedaerSymbol("Mbit"),
					new BigDecimal("7.62939453125", mc)));
			// The reference entry: a megabyte of exactly 10^6 bytes, value 1. It comes before
			// Megabyte, so the list keeps the order of the source, which is not strictly
			// alphabetical.
			list2.add(new ConvData(2,"Megabyte (10^6 bytes)",
					InitializeConversions.hedaerSymbol("MB"),
					new BigDecimal("1", mc)));
			list2.add(new ConvData(2,"Megabyte",
					InitializeConversions.hedaerSymbol("MB"),
					new BigDecimal("0.95367431640625", mc)));
			// Half a byte per nibble, so 10^6 bytes make 2 000 000 nibbles.
			list2.add(new ConvData(2,"Nibble",
					InitializeConversions.hedaerSymbol("nib"),
					new BigDecimal("2000000", mc)));
			// A pebibyte is 2^50 bytes, so 10^6 / 2^50 ≈ 8.8818E-10, written out exactly.
			list2.add(new ConvData(2,"Pebibyte",
					InitializeConversions.hedaerSymbol("PiB"),
					new BigDecimal("8.8817841970012523233890533447265625E-10", mc)));
			list2.add(new ConvData(2,"Petabit",
					InitializeConversions.hedaerSymbol("Pbit"),
					new BigDecimal("7.10542735760100185871124267578125E-9", mc)));
			list2.add(new ConvData(2,"Petabyte",
					InitializeConversions.hedaerSymbol("PB"),
					new BigDecimal("8.8817841970012523233890533447265625E-10", mc)));
			// A decimal petabyte is 10^15 bytes, so 10^6 / 10^15 = 1.0E-9.
			list2.add(new ConvData(2,"Petabyte (10^15 bytes)",
					InitializeConversions.hedaerSymbol("PB"),
					new BigDecimal("1.0E-9", mc)));
			list2.add(new ConvData(2,"Quadruple-Word",
					InitializeConversions.hedaerSymbol("qw"),
					new BigDecimal("125000", mc)));
			// A tebibyte is 2^40 bytes, so 10^6 / 2^40 ≈ 9.0949E-7, written out exactly.
			list2.add(new ConvData(2,"Tebibyte",
					InitializeConversions.hedaerSymbol("TiB"),
					new BigDecimal("9.094947017729282379150390625E-7", mc)));
			// A terabit here is 2^40 bits, so 8×10^6 / 2^40 ≈ 7.2760E-6.
			list2.add(new ConvData(2,"Terabit",
					InitializeConversions.hedaerSymbol("Tbit"),
					new BigDecimal("0.0000072759576141834259033203125", mc)));
			list2.add(new ConvData(2,"Terabyte",
					InitializeConversions.hedaerSymbol("TB"),
					new BigDecimal("9.094947017729282379150390625E-7", mc)));
			// A decimal terabyte is 10^12 bytes, so 10^6 / 10^12 = 1.0E-6.
			list2.add(new ConvData(2,"Terabyte (10^12 bytes)",
					InitializeConversions.hedaerSymbol("TB"),
					new BigDecimal("1.0E-6", mc)));
			// Two bytes per word, so 10^6 / 2 = 500 000. This is the last data-size entry before
			// the list is filed.
			list2.add(new ConvData(2,"Word",
					InitializeConversions.hedaerSymbol("w"),
					new BigDecimal("500000", mc)));
			
			
			/* Adding to the master list in order of arranged lists */
			map.put(l.get(3), list2);
		}
		/********************************************************************************************************/

		
		/* Density data *****************************************************************************************/
		{
			// The density values count how many of each unit equal one kilogram per litre, the
			// entry with value 1. The list is stored under l.get(4), "Density". Gram per Cubic
			// Centimeter is also 1, because a litre is 1000 cm³ and a kilogram is 1000 g.
			List <ConvData> list3 = new ArrayList<ConvData>();
			// One kilogram is 10^21 attograms, so 1 kg/l is 1E21 ag/l.
			list3.add(new ConvData(15,"Attogram per Liter",
					InitializeConversions.hedaerSymbol("ag/l"),
					new BigDecimal("1E21", mc)));
			// One kilogram is 10^5 centigrams, so the value is 100 000.
			list3.add(new ConvData(15,"Centigram per Liter",
					InitializeConversions.hedaerSymbol("cg/l"),
					new BigDecimal("100000", mc)));
			// One kilogram is 10^4 decigrams, so the value is 10 000.
			list3.add(new ConvData(15,"Decigram per Liter",
					InitializeConversions.hedaerSymbol("dcg/l"),
					new BigDecimal("10000", mc)));
			list3.add(new ConvData(15,"Dekagram per Liter",
					InitializeConversions.hedaerSymbol("dkg/l"),
					new BigDecimal("100", mc)));
			// One kilogram is 10^-15 exagram, so the value is 1E-15.
			list3.add(new ConvData(15,"Exagram per Liter",
					InitializeConversions.hedaerSymbol("Eg/l"),
					new BigDecimal("1E-15", mc)));
			list3.add(new ConvData(15,"Femtogram per Liter",
					InitializeConversions.hedaerSymbol("fg/l"),
					new BigDecimal("1E18", mc)));
			// One kilogram is 10^-6 gigagram, so the value is 1E-6.
			list3.add(new ConvData(15,"Gigagram per Liter",
					InitializeConversions.hedaerSymbol("Gg/l"),
					new BigDecimal("1E-6", mc)));
			list3.add(new ConvData(15,"Gram per Cubic Centimeter",
					InitializeConversions.hedaerSymbol("g/cm" + InitializeConversions.ss("3")),
					new BigDecimal("1", mc)));
			// 1 kg/l is 1000 g in 0.001 m³, which is 10^6 g/m³.
			list3.add(new ConvData(15,"Gram per Cubic Meter",
					InitializeConversions.hedaerSymbol("g/m" + InitializeConversions.ss("3")),
					new BigDecimal("1000000", mc)));
			// A litre is 10^6 mm³, so 1000 g / 10^6 mm³ = 0.001 g/mm³.
			list3.add(new ConvData(15,"Gram per Cubic Millimeter",
					InitializeConversions.hedaerSymbol("g/mm" + InitializeConversions.ss("3")),
					new BigDecimal("0.001", mc)));
			list3.add(new ConvData(15,"Gram per Liter",
					InitializeConversions.hedaerSymbol("g/l"),
					new BigDecimal("1000", mc)));
			list3.add(new ConvData(15,"Hectogram per Liter",
					InitializeConversions.hedaerSymbol("hg/l"),
					new BigDecimal("10", mc)));
			// A litre is 1000 cm³, so 1 kg/l is 0.001 kg/cm³.
			list3.add(new ConvData(15,"Kilogram per Cubic Centimeter",
					InitializeConversions.hedaerSymbol("kg/cm" + InitializeConversions.ss("3")),
					new BigDecimal("0.001", mc)));
			// 1 kg in 0.001 m³ is 1000 kg/m³.
			list3.add(new ConvData(15,"Kilogram per Cubic Meter",
					InitializeConversions.hedaerSymbol("kg/m" + InitializeConversions.ss("3")),
					new BigDecimal("1000", mc)));
			// The reference entry of the density table, value exactly 1.
			list3.add(new ConvData(15,"Kilogram per Liter",
					InitializeConversions.hedaerSymbol("kg/l"),
					new BigDecimal("1", mc)));
			list3.add(new ConvData(15,"Megagram per Liter",
					InitializeConversions.hedaerSymbol("Mg/l"),
					new BigDecimal("0.001", mc)));
			// One kilogram is 10^9 micrograms, so the value is 10^9. The symbol uses the Greek mu
			// escape (U+03BC).
			list3.add(new ConvData(15,"Microgram per Liter",
					InitializeConversions.hedaerSymbol("\u03bcg/l"),
					new BigDecimal("1000000000", mc)));
			// 10^6 mg in 1000 cm³ is 1000 mg/cm³.
			list3.add(new ConvData(15,"Milligram per Cubic Centimeter",
					InitializeConversions.hedaerSymbol("mg/cm" + InitializeConversions.ss("3")),
					new BigDecimal("1000", mc)));
			// 10^6 mg in 0.001 m³ is 10^9 mg/m³.
			list3.add(new ConvData(15,"Milligram per Cubic Meter",
					InitializeConversions.hedaerSymbol("mg/m" + InitializeConversions.ss("3")),
					new BigDecimal("1000000000", mc)));
			// 10^6 mg in 10^6 mm³ is exactly 1 mg/mm³.
			list3.add(new ConvData(15,"Milligram per Cubic Millimeter",
					InitializeConversions.hedaerSymbol("mg/mm" + InitializeConversions.ss("3")),
					new BigDecimal("1", mc)));
			list3.add(new ConvData(15,"Milligram per Liter",
					InitializeConversions.hedaerSymbol("mg/l"),
					new BigDecimal("1000000", mc)));
			list3.add(new ConvData(15,"Nanogram per Liter",
					InitializeConversions.hedaerSymbol("ng/l"),
					new BigDecimal("1000000000000", mc)));
			// 1 kg/l is about 35.274 oz in 0.0353147 ft³, ≈ 998.85 oz/ft³. This 14-digit literal
			// is passed with a trailing 15; several short imperial literals in this table use the
			// five-argument constructor.
			list3.add(new ConvData(15,"Ounce per Cubic Foot",
					InitializeConversions.hedaerSymbol("oz/ft" + InitializeConversions.ss("3")),
					new BigDecimal("998.84736921876", mc),15));
			// 35.274 oz in 61.0237 in³ is ≈ 0.578037 oz/in³, given with a trailing 15.
			list3.add(new ConvData(15,"Ounce per Cubic Inch",
					InitializeConversions.hedaerSymbol("oz/in" + InitializeConversions.ss("3")),
					new BigDecimal("0.5780366720016", mc),15));
			// 35.274 oz times 3.785 litres per gallon is ≈ 133.53 oz/gal, given as a 13-digit
			// literal with a trailing 14.
			list3.add(new ConvData(15,"Ounce per Gallon",
					InitializeConversions.hedaerSymbol("oz/gal"),
					new BigDecimal("133.5264712325", mc),14));
			list3.add(new ConvData(15,"Petagram per Liter",
					InitializeConversions.hedaerSymbol("Pg/l"),
					new BigDecimal("1E-12", mc)));
			list3.add(new ConvData(15,"Picogram per Liter",
					InitializeConversions.hedaerSymbol("pg/l"),
					new BigDecimal("1E15", mc)));
			// 2.20462 lb in 0.0353147 ft³ is ≈ 62.428 lb/ft³.
			list3.add(new ConvData(15,"Pound per Cubic Foot",
					InitializeConversions.hedaerSymbol("lb/ft" + InitializeConversions.ss("3")),
					new BigDecimal("62.427960576173", mc),15));
			// A 12-digit literal that, unlike its imperial neighbours, goes through the
			// four-argument constructor.
			list3.add(new ConvData(15,"Pound per Cubic Inch",
					InitializeConversions.hedaerSymbol("lb/in" + InitializeConversions.ss("3")),
					new BigDecimal("0.0361272920001", mc)));
			list3.add(new ConvData(15,"Pound per Gallon",
					InitializeConversions.hedaerSymbol("lb/gal"),
					new BigDecimal("8.3454044520314", mc),15));
			list3.add(new ConvData(15,"Psi/1000 Feet",
					InitializeConversions.hedaerSymbol("psi/1000 ft"),
					new BigDecimal("433.5275040012", mc),14));
			list3.add(new ConvData(15,"Teragram per Liter",
					InitializeConversions.hedaerSymbol("Tg/l"),
					new BigDecimal("1E-9", mc)));
			// The last density entry, with a 14-digit literal and a trailing 16; after it the list
			// is filed under Density.
			list3.add(new ConvData(15,"Ton per Cubic Yard",
					InitializeConversions.hedaerSymbol("ton/yd" + InitializeConversions.ss("3")),
					new BigDecimal("0.84277746777833", mc),16));
			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(4), list3);
		}
		/********************************************************************************************************/

		
		/* Length data  ********************************************************************************************/
		{
			// The length values count how many of each unit make one metre, the Meter entry with
			// value 1. The list is stored under l.get(5), "Length", and every entry passes 3
			// first. Several imperial units divide BigDecimal.ONE by their exact length in metres
			// instead of spelling out a repeating literal.
			List <ConvData> list4 = new ArrayList<ConvData>();
			list4.add(new ConvData(3,"Aln",
					InitializeConversions.hedaerSymbol("aln"),
					new BigDecimal("1.593117731400350485900908077106898199776963517603950931973872869205034252031225107535446869523657798", mc)));
			// An ångström is 10^-10 m, so one metre is 10^10 Å. The symbol is the escape for Å
			// (U+00C5).
			list4.add(new ConvData(3,"Angstrom",
					InitializeConversions.hedaerSymbol("\u00c5"),
					new BigDecimal("10000000000", mc)));
			list4.add(new ConvData(3,"Arpent",
					InitializeConversions.hedaerSymbol("arp"),
					new BigDecimal("0.01708770778652668416447944006999125109361329833770778652668416447944006999125109361329833770778652668", mc)));
			// An astronomical unit is 149 597 870 700 m, so one metre is its reciprocal, ≈
			// 6.6846E-12 au.
			list4.add(new ConvData(3,"Astronomical Unit",
					InitializeConversions.hedaerSymbol("au"),
					new BigDecimal("6.6845871222684454959959533702106362935017363184969450236967844756897331961824507439329482E-12", mc)));
			// An attometre is 10^-18 m, hence 1E18.
			list4.add(new ConvData(3,"Attometer",
					InitializeConversions.hedaerSymbol("am"),
					new BigDecimal("1E18", mc)));
			list4.add(new ConvData(3,"Barleycorn",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("118.1102362204724409448818897637795275590551181102362204724409448818897637795275590551181102362204724409", mc)));
			// A bohr is ≈ 5.29177E-11 m, so one metre is ≈ 1.8897E10 bohr.
			list4.add(new ConvData(3,"Bohr (atomic unit)",
					InitializeConversions.hedaerSymbol("bohr"),
					new BigDecimal("18897261254.5350006263895097817229210615290758807412471900214787993067637439634040435846351831694903290231264065", mc)));
			list4.add(new ConvData(3,"Cable length (imperial)",
					InitializeConversions.hedaerSymbol("cbl"),
					new BigDecimal("0.0053961182483768476308882442326288161348252521066445641663213150987705484182898190357784224340378505", mc)));
			// An international cable is 185.2 m, so 1 / 185.2 ≈ 0.0053996.
			list4.add(new ConvData(3,"Cable length (international)",
					InitializeConversions.hedaerSymbol("cbl"),
					new BigDecimal("0.0053995680345572354211663066954643628509719222462203023758099352051835853131749460043196544276457883", mc)));
			list4.add(new ConvData(3,"Cable length (US)",
					InitializeConversions.hedaerSymbol("cbl"),
					new BigDecimal("0.0045567220764071157771945173519976669582968795567220764071157771945173519976669582968795567220764071", mc)));
			// This caliber is one hundredth of an inch, 0.000254 m. One metre is therefore
			// 1/0.000254 ≈ 3937.0079 calibers; the quotient repeats, so mc rounds it to 200
			// digits.
			list4.add(new ConvData(3,"Caliber",
					InitializeConversions.hedaerSymbol("cl"),
					BigDecimal.ONE.divide(new BigDecimal("0.000254", mc), mc)));
			// 100 centimetres per metre, exactly.
			list4.add(new ConvData(3,"Centimeter",
					InitializeConversions.hedaerSymbol("cm"),
					new BigDecimal("100", mc)));
			// A chain is 20.1168 m, and 1 / 20.1168 ≈ 0.0497096.
			list4.add(new ConvData(3,"Chain",
					InitializeConversions.hedaerSymbol("ch"),
					new BigDecimal("0.049709595959595959595959595959595959595959595959595959595959595959595959595959595959595959595959596", mc)));
			list4.add(new ConvData(3,"Cloth Nail",
					InitializeConversions.hedaerSymbol("cloth-n"),
					new BigDecimal("17.49781277340332458442694663167104111986001749781277340332458442694663167104111986001749781277340332", mc)));
			list4.add(new ConvData(3,"Cloth Span",
					InitializeConversions.hedaerSymbol("cloth-s"),
					new BigDecimal("4.374453193350831146106736657917760279965004374453193350831146106736657917760279965004374453193350831", mc)));
			// A Biblical cubit of 0.4572 m gives 1 / 0.4572 ≈ 2.18723. This entry and the other
			// Biblical units in the table, plus Cubit (Greek), pass a trailing 30 and use empty
			// symbols.
			list4.add(new ConvData(3,"Cubit (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("2.1872265966754155730533683289588801399825021872265966754155730533683289588801399825021872265966754156", mc),30));
			list4.add(new ConvData(3,"Cubit (Greek)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("2.160816615815448974476434133987916713484360009334727780322739569738195458827800202252435240326024011", mc),30));
			list4.add(new ConvData(3,"Cubit Long (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1.874765654293213348331458567679040119985001874765654293213348331458567679040119985001874765654293213", mc),30));
			// 10 decimetres per metre.
			list4.add(new ConvData(3,"Decimeter",
					InitializeConversions.hedaerSymbol("dm"),
					new BigDecimal("10", mc)));
			// A dekametre is 10 m, so one metre is 0.1 dam.
			list4.add(new ConvData(3,"Dekameter",
					InitializeConversions.hedaerSymbol("dam"),
					new BigDecimal("0.1", mc)));
			list4.add(new ConvData(3,"Ell",
					InitializeConversions.hedaerSymbol("ell"),
					new BigDecimal("0.8748906386701662292213473315835520559930008748906386701662292213473315835520559930008748906386701662", mc)));
			// An exametre is 10^18 m, so the value is 1E-18.
			list4.add(new ConvData(3,"Exameter",
					InitializeConversions.hedaerSymbol("Em"),
					new BigDecimal("1E-18", mc)));
			list4.add(new ConvData(3,"Famn",
					InitializeConversions.hedaerSymbol("famn"),
					new BigDecimal("0.5613772455089820359281437125748502994011976047904191616766467065868263473053892215568862275449101796", mc),16));
			// A fathom is 1.8288 m, and 1 / 1.8288 ≈ 0.546807.
			list4.add(new ConvData(3,"Fathom",
					InitializeConversions.hedaerSymbol("ftm"),
					new BigDecimal("0.5468066491688538932633420822397200349956255468066491688538932633420822397200349956255468066491688539", mc)));
			// Femtometre and Fermi both carry 1E15; the fermi is another name for the femtometre.
			list4.add(new ConvData(3,"Femtometer",
					InitializeConversions.hedaerSymbol("fm"),
					new BigDecimal("1E15", mc)));
			list4.add(new ConvData(3,"Fermi",
					InitializeConversions.hedaerSymbol("fm"),
					new BigDecimal("1E15", mc)));
			list4.add(new ConvData(3,"Finger",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("44.9943757030371203599550056242969628796400449943757030371203599550056242969628796400449943757030371204", mc)));
			list4.add(new ConvData(3,"Finger (cloth)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("8.7489063867016622922134733158355205599300087489063867016622922134733158355205599300087489063867016623", mc)));
			list4.add(new ConvData(3,"Fingerbreadth (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("52.49343832020997375328083989501312335958005249343832020997375328083989501312335958005249343832020997", mc),30));
			// The display name contains the escape for î (U+00EE). The foot variants here all sit
			// near 3.2808 because each differs from the international foot by only a few parts per
			// million or less.
			list4.add(new ConvData(3,"Foot (Beno\u00eet)",
					InitializeConversions.hedaerSymbol("ft Ben"),
					new BigDecimal("3.2808427474518637622831266569178611654632836212931746807457034042368836049020843144761920478703828269", mc)));
			list4.add(new ConvData(3,"Foot (Cape)",
					InitializeConversions.hedaerSymbol("ft Cape"),
					new BigDecimal("3.176030876101765110919702316978044733759683718141234281823194172364466058393233275656612623325278919", mc)));
			list4.add(new ConvData(3,"Foot (Clarke's)",
					InitializeConversions.hedaerSymbol("ft Cla"),
					new BigDecimal("3.2808693345722770839167470876092014802035707242976737340474495399425582116033751155870772003154293396", mc)));
			list4.add(new ConvData(3,"Foot (Indian)",
					InitializeConversions.hedaerSymbol("ft Ind"),
					new BigDecimal("3.2808451262819270768259820781735235968912995051560351241242464710754099168281482233596999764245030916", mc)));
			// The international foot is exactly 0.3048 m, so this computes 1/0.3048 =
			// 3.2808398950131… to 200 digits. 0.3048 is 381/1250 and 381 has the factor 3, so the
			// quotient never terminates; without mc, divide would throw ArithmeticException.
			list4.add(new ConvData(3,"Foot (international)",
					InitializeConversions.hedaerSymbol("ft"),
					BigDecimal.ONE.divide(new BigDecimal("0.3048", mc), mc)));
			// A metric foot is 0.3 m, so 1/0.3 = 3.333…, kept as 200 threes. The part dropped is
			// less than half a unit in the last place, so the rounding leaves the final digit at
			// 3.
			list4.add(new ConvData(3,"Foot (metric)",
					InitializeConversions.hedaerSymbol("mf"),
					BigDecimal.ONE.divide(new BigDecimal("0.3", mc), mc)));
			list4.add(new ConvData(3,"Foot (Sear's)",
					InitializeConversions.hedaerSymbol("ft (Sear)"),
					new BigDecimal("3.2808455998955641228641244028409891920087656320399769724009034530145344412836413396650591288757818378", mc)));
			// The US survey foot is 1200/3937 m, so one metre is 3937/1200 = 3.2808333…, written
			// as a literal.
			list4.add(new ConvData(3,"Foot (US survey)",
					InitializeConversions.hedaerSymbol("ft (US)"),
					new BigDecimal("3.2808333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333", mc)));
			list4.add(new ConvData(3,"Furlong",
					InitializeConversions.hedaerSymbol("furlong"),
					new BigDecimal("0.0049709695378986717569394734749065457726875049709695378986717569394734749065457726875049709695378987", mc)));
			list4.add(new ConvData(3,"Gigameter",
					InitializeConversions.hedaerSymbol("Gm"),
					new BigDecimal("1E-9", mc)));
			// A hand is 4 inches, 0.1016 m, and 1 / 0.1016 ≈ 9.84252.
			list4.add(new ConvData(3,"Hand",
					InitializeConversions.hedaerSymbol("h"),
					new BigDecimal("9.8425196850393700787401574803149606299212598425196850393700787401574803149606299212598425196850393701", mc)));
			list4.add(new ConvData(3,"Handbreadth (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("13.1233595800524934383202099737532808398950131233595800524934383202099737532808398950131233595800524934", mc),30));
			// A hectometre is 100 m, so one metre is 0.01 hm.
			list4.add(new ConvData(3,"Hectometer",
					InitializeConversions.hedaerSymbol("hm"),
					new BigDecimal("0.01", mc)));
			// The inch is exactly 0.0254 m, so 1/0.0254 = 39.3700787401574803… is computed at 200
			// digits. Zoll at the end of the table carries the same number as a roughly
			// hundred-digit literal.
			list4.add(new ConvData(3,"Inch",
					InitializeConversions.hedaerSymbol("in"),
					BigDecimal.ONE.divide(new BigDecimal("0.0254", mc), mc)));
			// In the US survey definition a metre is exactly 39.37 inches, so the short literal is
			// the full value.
			list4.add(new ConvData(3,"Inch (US survey)",
					InitializeConversions.hedaerSymbol("in-US"),
					new BigDecimal("39.37", mc)));
			// The symbol is the escape for a single CJK ideograph (U+9593), stored as one UTF-16
			// character.
			list4.add(new ConvData(3,"Ken",
					InitializeConversions.hedaerSymbol("\u9593"),
					new BigDecimal("0.47206329424649", mc)));
			// One metre is 0.001 km.
			list4.add(new ConvData(3,"Kilometer",
					InitializeConversions.hedaerSymbol("km"),
					new BigDecimal("0.001", mc)));
			// The kiloparsec value is the parsec value times 10^-3. Megaparsec further down uses
			// the same digits times 10^-6.
			list4.add(new ConvData(3,"Kiloparsec",
					InitializeConversions.hedaerSymbol("kpc"),
					new BigDecimal("3.24077928996043089830518491879984916674286846043621042855805744015612368672811120897E-20", mc)));
			list4.add(new ConvData(3,"League (Land)",
					InitializeConversions.hedaerSymbol("lea"),
					new BigDecimal("0.0002071233164983164983164983164983164983164983164983164983164983164983164983164983164983164983164983", mc)));
			list4.add(new ConvData(3,"League (Nautical)",
					InitializeConversions.hedaerSymbol("nl"),
					new BigDecimal("0.0001799856011519078473722102231821454283657307415406767458603311735061195104391648668106551475881929446", mc)));
			// A line is a twelfth of an inch, ≈ 0.00211667 m, so one metre is ≈ 472.44 lines.
			list4.add(new ConvData(3,"Line",
					InitializeConversions.hedaerSymbol("ln"),
					new BigDecimal("472.4409448818897637795275590551181102362204724409448818897637795275590551181102362204724409448818897638", mc)));
			// A light-day is 299 792 458 m/s × 86 400 s = 25 902 068 371 200 m, so the value is
			// its reciprocal, ≈ 3.8607E-14. Light-Hour, -Minute, -Second and -Week below follow
			// the same pattern with 3600, 60, 1 and 604 800 seconds.
			list4.add(new ConvData(3,"Light-Day",
					InitializeConversions.hedaerSymbol("ld"),
					BigDecimal.ONE.divide(new BigDecimal("25902068371200", mc), mc)));
			list4.add(new ConvData(3,"Light-Hour",
					InitializeConversions.hedaerSymbol("lh"),
					BigDecimal.ONE.divide(new BigDecimal("1079252848800", mc), mc)));
			list4.add(new ConvData(3,"Light-Minute",
					InitializeConversions.hedaerSymbol("lm"),
					BigDecimal.ONE.divide(new BigDecimal("17987547480", mc), mc)));
			// Light travels 299 792 458 m in one second, so one metre is 1/299 792 458 ≈ 3.3356E-9
			// light-second. The divisor is even but has an odd factor other than 5, so mc is
			// needed.
			list4.add(new ConvData(3,"Light-Second",
					InitializeConversions.hedaerSymbol("ls"),
					BigDecimal.ONE.divide(new BigDecimal("299792458", mc), mc)));
			list4.add(new ConvData(3,"Light-Week",
					InitializeConversions.hedaerSymbol("lw"),
					BigDecimal.ONE.divide(new BigDecimal("181314478598400", mc), mc)));
			// A light-year is 299 792 458 × 31 557 600 (a Julian year of 365.25 days) = 9 460 730
			// 472 580 800 m, and the reciprocal is ≈ 1.057E-16.
			list4.add(new ConvData(3,"Light-Year",
					InitializeConversions.hedaerSymbol("ly"),
					BigDecimal.ONE.divide(new BigDecimal("9460730472580800", mc), mc)));
			list4.add(new ConvData(3,"Link (Gunter's; Surveyor's)",
					InitializeConversions.hedaerSymbol("lnk"),
					new BigDecimal("4.9709695378986717569394734749065457726875049709695378986717569394734749065457726875049709695378986718", mc)));
			// A Ramsden's link is one foot, so its literal matches the international foot's ≈
			// 3.28084.
			list4.add(new ConvData(3,"Link (Ramsden's; Engineer's)",
					InitializeConversions.hedaerSymbol("lnk"),
					new BigDecimal("3.2808398950131233595800524934383202099737532808398950131233595800524934383202099737532808398950131234", mc)));
			list4.add(new ConvData(3,"Long Reed (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.31246094238220222472190976127984001999750031246094238220222472190976127984001999750031246094238220222472190976", mc),30));
			list4.add(new ConvData(3,"Megameter",
					InitializeConversions.hedaerSymbol("Mm"),
					new BigDecimal("1E-6", mc)));
			list4.add(new ConvData(3,"Megaparsec",
					InitializeConversions.hedaerSymbol("Mpc"),
					new BigDecimal("3.24077928996043089830518491879984916674286846043621042855805744015612368672811120897E-23", mc)));
			// The reference entry of the length table, value exactly 1.
			list4.add(new ConvData(3,"Meter",
					InitializeConversions.hedaerSymbol("m"),
					new BigDecimal("1", mc)));
			list4.add(new ConvData(3,"Mickey",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("7874.015748031496062992125984251968503937007874015748031496062992125984251968503937007874015748031496063", mc)));
			// 10^6 micrometres per metre. Micron next has the same value with the bare mu symbol.
			list4.add(new ConvData(3,"Micrometer",
					InitializeConversions.hedaerSymbol("\u03bcm"),
					new BigDecimal("1000000", mc)));
			list4.add(new ConvData(3,"Micron",
					InitializeConversions.hedaerSymbol("\u03bc"),
					new BigDecimal("1000000", mc)));
			// A mil is a thousandth of an inch, 0.0000254 m. 1/0.0000254 ≈ 39 370.0787, a thousand
			// times the inch value, computed at 200 digits.
			list4.add(new ConvData(3,"Mil",
					InitializeConversions.hedaerSymbol("mil"),
					BigDecimal.ONE.divide(new BigDecimal("0.0000254", mc), mc)));
			// A Swedish mil is 10 km, so one metre is 0.0001 mil.
			list4.add(new ConvData(3,"Mil (Sweden)",
					InitializeConversions.hedaerSymbol("mil-SW"),
					new BigDecimal("0.0001", mc)));
			list4.add(new ConvData(3,"Mile (Geographical)",
					InitializeConversions.hedaerSymbol("mi-GE"),
					new BigDecimal("0.0005394343793181722064419685125679579431065033345675591932133113416725572900888211071610129628239088", mc)));
			// The international mile is 1609.344 m, and 1/1609.344 ≈ 0.000621371. Here it is a
			// literal; the speed table reaches the same figure by division.
			list4.add(new ConvData(3,"Mile (international)",
					InitializeConversions.hedaerSymbol("mi"),
					new BigDecimal("0.0006213711922373339696174341843633182215859381213711922373339696174341843633182215859381213711922373", mc)));
			list4.add(new ConvData(3,"Mile (Roman)",
					InitializeConversions.hedaerSymbol("mi-RO"),
					new BigDecimal("0.0006757651689007463150525339842303440185321839919340669440006919835329543642266137947998518722749769564", mc)));
			list4.add(new ConvData(3,"Mile (Tactical or data)",
					InitializeConversions.hedaerSymbol("mi-DT"),
					new BigDecimal("0.0005468066491688538932633420822397200349956255468066491688538932633420822397200349956255468066491689", mc)));
			list4.add(new ConvData(3,"Mile (Telegraph)",
					InitializeConversions.hedaerSymbol("mi-TL"),
					new BigDecimal("0.0005389912756716154689633731712565007737758753541711672438185246558325108326466584481276952258739959", mc)));
			list4.add(new ConvData(3,"Mile (US survey)",
					InitializeConversions.hedaerSymbol("mi-US"),
					new BigDecimal("0.0006213699494949494949494949494949494949494949494949494949494949494949494949494949494949494949494949", mc)));
			// 1000 millimetres per metre.
			list4.add(new ConvData(3,"Millimeter",
					InitializeConversions.hedaerSymbol("mm"),
					new BigDecimal("1000", mc)));
			list4.add(new ConvData(3,"Nail (cloth)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("17.4978127734033245844269466316710411198600174978127734033245844269466316710411198600174978127734033246", mc)));
			list4.add(new ConvData(3,"Nanometer",
					InitializeConversions.hedaerSymbol("nm"),
					new BigDecimal("1000000000", mc)));
			// An admiralty nautical mile is 1853.184 m, so 1 / 1853.184 ≈ 0.000539612. The display
			// names in these three entries contain two spaces before the parenthesis.
			list4.add(new ConvData(3,"Nautical Mile  (admiralty)",
					InitializeConversions.hedaerSymbol("nmi-adm"),
					new BigDecimal("0.0005396118248376847630888244232628816134825252106644564166321315098770548418289819035778422434037851", mc)));
			// The international nautical mile is 1852 m, so one metre is 1/1852 ≈ 0.000539957 nmi.
			list4.add(new ConvData(3,"Nautical Mile  (international)",
					InitializeConversions.hedaerSymbol("nmi"),
					new BigDecimal("0.0005399568034557235421166306695464362850971922246220302375809935205183585313174946004319654427645788", mc)));
			list4.add(new ConvData(3,"Nautical Mile  (US pre 1954)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0005395931899022688814449010601926995199778982629416030666160168525745070276617052871499119383914079", mc)));
			list4.add(new ConvData(3,"Pace",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1.3123359580052493438320209973753280839895013123359580052493438320209973753280839895013123359580052493", mc)));
			list4.add(new ConvData(3,"Palm",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("13.1233595800524934383202099737532808398950131233595800524934383202099737532808398950131233595800524934", mc)));
			// A parsec is ≈ 3.0857E16 m, so one metre is ≈ 3.2408E-17 pc. Kiloparsec and
			// Megaparsec share these digits with exponents lowered by 3 and 6.
			list4.add(new ConvData(3,"Parsec",
					InitializeConversions.hedaerSymbol("pc"),
					new BigDecimal("3.24077928996043089830518491879984916674286846043621042855805744015612368672811120897E-17", mc)));
			// A PostScript pica is a sixth of an inch, so 6 / 0.0254 ≈ 236.22 picas per metre.
			list4.add(new ConvData(3,"Pica (PostScript)",
					InitializeConversions.hedaerSymbol("pc"),
					new BigDecimal("236.2204724409448818897637795275590551181102362204724409448818897637795275590551181102362204724409448819", mc)));
			list4.add(new ConvData(3,"Picometre (old: bicron, stigma)",
					InitializeConversions.hedaerSymbol("pm"),
					new BigDecimal("1000000000000", mc)));
			list4.add(new ConvData(3,"Picometre (metric)",
					InitializeConversions.hedaerSymbol("pm"),
					new BigDecimal("1000000000000", mc)));
			list4.add(new ConvData(3,"Perch",
					InitializeConversions.hedaerSymbol("rd"),
					new BigDecimal("0.1988387815159468702775789389962618309075001988387815159468702775789389962618309075001988387815159469", mc)));
			list4.add(new ConvData(3,"Petameter",
					InitializeConversions.hedaerSymbol("Pm"),
					new BigDecimal("1E-15", mc)));
			list4.add(new ConvData(3,"Pica (PostScript)",
					InitializeConversions.hedaerSymbol("pica"),
					new BigDecimal("236.2204724409448818897637795275590551181102362204724409448818897637795275590551181102362204724409448819", mc)));
			list4.add(new ConvData(3,"Picometer",
					InitializeConversions.hedaerSymbol("pm"),
					new BigDecimal("1000000000000", mc)));
			// The Planck length is ≈ 1.616E-35 m, so one metre is ≈ 6.187E34 Planck lengths. The
			// symbol starts with the script small l escape (U+2113).
			list4.add(new ConvData(3,"Planck",
					InitializeConversions.hedaerSymbol("\u2113P"),
					new BigDecimal("6.187240561269215280216781410084498394376700791964916921077353075238863890388496147370920553087558347E34", mc)));
			list4.add(new ConvData(3,"Point (American, English)",
					InitializeConversions.hedaerSymbol("pt"),
					new BigDecimal("2845.3543307086614173228346456692913385826771653543307086614173228346456692913385826771653543307086614173", mc)));
			list4.add(new ConvData(3,"Point (Didot; European)",
					InitializeConversions.hedaerSymbol("pt"),
					new BigDecimal("2660", mc)));
			// A PostScript point is 1/72 inch, so 72 / 0.0254 ≈ 2834.6457 points per metre.
			list4.add(new ConvData(3,"Point (PostScript)",
					InitializeConversions.hedaerSymbol("pt"),
					new BigDecimal("2834.6456692913385826771653543307086614173228346456692913385826771653543307086614173228346456692913385827", mc)));
			// A TeX point is 1/72.27 inch, so 72.27 / 0.0254 ≈ 2845.2756 points per metre.
			list4.add(new ConvData(3,"Point (TeX)",
					InitializeConversions.hedaerSymbol("pt"),
					new BigDecimal("2845.2755905511811023622047244094488188976377952755905511811023622047244094488188976377952755905511811024", mc)));
			list4.add(new ConvData(3,"Pole",
					InitializeConversions.hedaerSymbol("rd"),
					new BigDecimal("0.1988387815159468702775789389962618309075001988387815159468702775789389962618309075001988387815159469", mc)));
			// A quarter is a quarter yard, 0.2286 m, and 1 / 0.2286 ≈ 4.37445.
			list4.add(new ConvData(3,"Quarter",
					InitializeConversions.hedaerSymbol("qt"),
					new BigDecimal("4.3744531933508311461067366579177602799650043744531933508311461067366579177602799650043744531933508311", mc)));
			list4.add(new ConvData(3,"Reed (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.3645377661125692621755613881598133566637503645377661125692621755613881598133566637503645377661125693", mc),30));
			list4.add(new ConvData(3,"Rod",
					InitializeConversions.hedaerSymbol("rd"),
					new BigDecimal("0.1988387815159468702775789389962618309075001988387815159468702775789389962618309075001988387815159469", mc)));
			// A rope is 20 feet, 6.096 m, so one metre is 1 / 6.096 ≈ 0.164042 rope.
			list4.add(new ConvData(3,"Rope",
					InitializeConversions.hedaerSymbol("rope"),
					new BigDecimal("0.1640419947506561679790026246719160104986876640419947506561679790026246719160104986876640419947506562", mc)));
			list4.add(new ConvData(3,"Roman Actus",
					InitializeConversions.hedaerSymbol("actus"),
					new BigDecimal("0.028185909750971850168213509393800001803898224062198410765664601203200115449486339980698289002534477", mc),15));
			list4.add(new ConvData(3,"Russian Archin",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1.40607424071991001124859392575928008998875140607424071991001124859392575928008998875140607424071991", mc)));
			// The symbol is the escape for a single CJK character (U+5C3A). A shaku is 10/33 m, so
			// exactly 3.3 fit in a metre.
			list4.add(new ConvData(3,"Shaku (Japan)",
					InitializeConversions.hedaerSymbol("\u5c3a"),
					new BigDecimal("3.3", mc)));
			list4.add(new ConvData(3,"Span (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("4.374453193350831146106736657917760279965004374453193350831146106736657917760279965004374453193350831", mc),30));
			list4.add(new ConvData(3,"Spat",
					InitializeConversions.hedaerSymbol("S"),
					new BigDecimal("1E-12", mc)));
			list4.add(new ConvData(3,"Stick",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("19.6850393700787401574803149606299212598425196850393700787401574803149606299212598425196850393700787402", mc)));
			list4.add(new ConvData(3,"Terameter",
					InitializeConversions.hedaerSymbol("Tm"),
					new BigDecimal("1E-12", mc)));
			// A twip is 1/1440 inch, so 1440 / 0.0254 ≈ 56 692.91 twips per metre.
			list4.add(new ConvData(3,"Twip",
					InitializeConversions.hedaerSymbol("twp"),
					new BigDecimal("56692.9133858267716535433070866141732283464566929133858267716535433070866141732283464566929133858267716535", mc)));
			list4.add(new ConvData(3,"Vara Castellana",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1.1973868229975", mc),15));
			list4.add(new ConvData(3,"Vara Conuquera",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.39912894099916", mc),16));
			list4.add(new ConvData(3,"Vara De Tarea",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.39912894099916", mc),16));
			// An X unit is ≈ 1.0021E-13 m, so one metre is ≈ 9.979E12 of them.
			list4.add(new ConvData(3,"X unit (siegbahn)",
					InitializeConversions.hedaerSymbol("xu"),
					new BigDecimal("9979044007584.0734457638958187805608222732262249276519309450154675182117553138409340385191098692745", mc)));
			// The yard is exactly 0.9144 m, so 1/0.9144 ≈ 1.0936133 is computed to 200 digits. The
			// speed table divides by the same 0.9144 for Yard per Second.
			list4.add(new ConvData(3,"Yard",
					InitializeConversions.hedaerSymbol("yd"),
					BigDecimal.ONE.divide(new BigDecimal("0.9144", mc), mc)));
			// A yoctometre is 10^-24 m, hence 1E24. Zeptometre next is 10^-21 m, hence 1E21.
			list4.add(new ConvData(3,"Yoctometre",
					InitializeConversions.hedaerSymbol("ym"),
					new BigDecimal("1E24", mc)));
			list4.add(new ConvData(3,"Zeptometre",
					InitializeConversions.hedaerSymbol("zm"),
					new BigDecimal("1E21", mc)));
			// Zoll carries the inch value as a literal, the last length entry before the list is
			// filed under Length.
			list4.add(new ConvData(3,"Zoll",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("39.3700787401574803149606299212598425196850393700787401574803149606299212598425196850393700787401574803", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(5), list4);
		}
		/********************************************************************************************************/
		
		/* Energy data  ********************************************************************************************/
		{
			// The energy values count each unit per joule, the entry with value 1. The list is
			// stored under l.get(6), "Energy", and every entry passes 4 first. Newton-Meter and
			// Watt-Second also hold 1, because each equals one joule.
			List <ConvData> list5 = new ArrayList<ConvData>();
			// An attojoule is 10^-18 J, hence 1E18.
			list5.add(new ConvData(4,"Attojoule",
					InitializeConversions.hedaerSymbol("aJ"),
					new BigDecimal("1E18", mc)));
			// The international BTU is 1055.05585262 J, giving 1/1055.05585262 ≈ 0.000947817. The
			// thermochemical, ISO and 59 °F variants below differ from it by well under one
			// percent.
			list5.add(new ConvData(4,"BTU (international)",
					InitializeConversions.hedaerSymbol("btu-it"),
					new BigDecimal("0.0009478171203133172000127850444756106356586716566466886654253191398215211580198475426566275503231756102", mc)));
			list5.add(new ConvData(4,"BTU (thermochemical)",
					InitializeConversions.hedaerSymbol("btu-th"),
					new BigDecimal("0.0009484514147972759245111723073605491929400781703663191808512882967566015134294074915611352317289318742", mc)));
			list5.add(new ConvData(4,"BTU (ISO)",
					InitializeConversions.hedaerSymbol("btu-iso"),
					new BigDecimal("0.0009478169879134377701278415553297644864348432689828786339303316601204106701445231343170409911890932804", mc)));
			// The display name embeds the degree-sign escape (U+00B0). The symbol itself is the
			// plain text "btu-59".
			list5.add(new ConvData(4,"BTU (59\u00b0F)",
					InitializeConversions.hedaerSymbol("btu-59"),
					new BigDecimal("0.0009480434279733486031528132240681681146449956579610998820633975601154337677900349259198865381625401496", mc)));
			// The international calorie is 4.1868 J, so one joule is 1/4.1868 ≈ 0.238846 cal.
			// ls("IT") appends "<sub><small>IT</small></sub>", so the qualifier shows as a
			// subscript where the markup is rendered.
			list5.add(new ConvData(4,"Calorie (international)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("IT")),
					new BigDecimal("0.2388458966274959396197573325690264641253463265501098691124486481322250883729817521734976593102130505", mc)));
			// The nutritional calorie is the kilocalorie, so the value is the international one
			// divided by 1000, ≈ 0.000238846. Kilocalorie (international) further down repeats
			// this literal.
			list5.add(new ConvData(4,"Calorie (nutritional)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("nu")),
					new BigDecimal("0.0002388458966274959396197573325690264641253463265501098691124486481322250883729817521734976593102130505", mc)));
			// The thermochemical calorie is 4.184 J, and 1/4.184 ≈ 0.239006.
			list5.add(new ConvData(4,"Calorie (thermochemical)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("th")),
					new BigDecimal("0.2390057361376673040152963671128107074569789674952198852772466539196940726577437858508604206500956023", mc)));
			// A dyne-centimetre is 10^-7 J, so the value is 10^7. Erg below carries the same
			// number.
			list5.add(new ConvData(4,"Dyne-Centimeter",
					InitializeConversions.hedaerSymbol("dyn\u22c5cm"),
					new BigDecimal("10000000", mc)));
			// An electron volt is 1.602176634E-19 J, so one joule is ≈ 6.2415E18 eV. The keV and
			// MeV entries reuse these digits with exponents lowered by 3 and 6.
			list5.add(new ConvData(4,"Electron Volt",
					InitializeConversions.hedaerSymbol("eV"),
					new BigDecimal("6.241509125497628558407221124135599325503458356155315043566882795630779484418967175919201044550566485E18", mc)));
			list5.add(new ConvData(4,"Erg",
					InitializeConversions.hedaerSymbol("erg"),
					new BigDecimal("10000000", mc)));
			// One foot-pound force is ≈ 1.35582 J, with reciprocal ≈ 0.737562.
			list5.add(new ConvData(4,"Foot-pound force",
					InitializeConversions.hedaerSymbol("ft\u00b7lbf"),
					new BigDecimal("0.7375621492772653638780820649710546923927920199793311538770407720496462533378695262598254849549191322", mc)));
			list5.add(new ConvData(4,"Gallon-Atmosphere (imperial)",
					InitializeConversions.hedaerSymbol("imp gal atm"),
					new BigDecimal("0.002170927691084014680753058800346649608949682404594754998427632350922828281969121748114427321293890467", mc)));
			list5.add(new ConvData(4,"Gallon-Atmosphere (US)",
					InitializeConversions.hedaerSymbol("US gal atm"),
					new BigDecimal("0.0026071754488837741463597327570605724940465451044055210641257609489722982339553589469899312019104082", mc)));
			// A gigajoule is 10^9 J, hence 1E-9.
			list5.add(new ConvData(4,"Gigajoule",
					InitializeConversions.hedaerSymbol("GJ"),
					new BigDecimal("1E-9", mc)));
			// A gigaton of TNT is taken as 4.184E18 J, giving ≈ 2.39006E-19. Kiloton, Megaton and
			// Ton (Explosives) use the same digits with exponents E-13, E-16 and E-10.
			list5.add(new ConvData(4,"Gigaton",
					InitializeConversions.hedaerSymbol("GT"),
					new BigDecimal("2.390057361376673040152963671128107074569789674952198852772466539196940726577437858508604206500956023E-19", mc)));
			// A gigawatt-hour is 10^9 W × 3600 s = 3.6E12 J, so one joule is ≈ 2.7778E-13 GWh.
			list5.add(new ConvData(4,"Gigawatt-Hour",
					InitializeConversions.hedaerSymbol("GWh"),
					new BigDecimal("2.777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777778E-13", mc)));
			// One gram force-centimetre is 9.80665E-5 J, with reciprocal ≈ 10 197.162. It is given
			// as a 14-digit literal with a trailing 15, like Gram Force-Meter below.
			list5.add(new ConvData(4,"Gram Force-Centimeter",
					InitializeConversions.hedaerSymbol("gf\u00b7cm"),
					new BigDecimal("10197.162130094", mc),15));
			list5.add(new ConvData(4,"Gram Force-Meter",
					InitializeConversions.hedaerSymbol("gf\u00b7m"),
					new BigDecimal("101.97162130094", mc),15));
			// A hartree is ≈ 4.3597E-18 J, so one joule is ≈ 2.2937E17 hartree. The symbol is "E"
			// followed by a subscript h.
			list5.add(new ConvData(4,"Hartree, Atomic Unit of Energy",
					InitializeConversions.hedaerSymbol("E" + InitializeConversions.ls("h")),
					new BigDecimal("229371265835792193.30309302564554249056825354883222501137681478545529278783341407201890753218537602207836056429", mc)));
			// A mechanical horsepower-hour is 745.7 W × 3600 s ≈ 2 684 519.5 J, so the value is ≈
			// 3.725E-7. The metric entry next uses 735.49875 W × 3600 ≈ 2 647 795.5 J, giving ≈
			// 3.7767E-7.
			list5.add(new ConvData(4,"Horsepower-Hour",
					InitializeConversions.hedaerSymbol("hph"),
					new BigDecimal("3.72506136111177873559571511309642118577961700874917341158696694645530575583304468307946612591709315E-7", mc)));
			list5.add(new ConvData(4,"Horsepower-Hour (metric)",
					InitializeConversions.hedaerSymbol("hph"),
					new BigDecimal("3.776726714733067565074417567368779046569117592351826264528359535319098472672832928373811346080163668E-7", mc)));
			// A short literal with the four-argument constructor. Ounce Force-Inch further down
			// carries a long literal with the same leading digits.
			list5.add(new ConvData(4,"Inch-Ounce",
					InitializeConversions.hedaerSymbol("in\u00b7ozf"),
					new BigDecimal("141.6119326656", mc)));
			// One inch-pound is ≈ 0.112985 J, with reciprocal ≈ 8.85075. Pound Force-Inch below
			// uses the same literal.
			list5.add(new ConvData(4,"Inch-Pound",
					InitializeConversions.hedaerSymbol("in\u00b7lb"),
					new BigDecimal("8.850745791327184366536984779652656308713504239751973846524489264595755040054434315117905819459029587", mc)));
			// The reference entry of the energy table, value exactly 1.
			list5.add(new ConvData(4,"Joules",
					InitializeConversions.hedaerSymbol("J"),
					new BigDecimal("1", mc)));
			list5.add(new ConvData(4,"Kilocalorie (international)",
					InitializeConversions.hedaerSymbol("Kcal"),
					new BigDecimal("0.0002388458966274959396197573325690264641253463265501098691124486481322250883729817521734976593102130505", mc)));
			list5.add(new ConvData(4,"Kilocalorie (thermochemical)",
					InitializeConversions.hedaerSymbol("Kcal" + InitializeConversions.ls("th")),
					new BigDecimal("0.0002390057361376673040152963671128107074569789674952198852772466539196940726577437858508604206500956023", mc)));
			list5.add(new ConvData(4,"Kiloelectron Volt",
					InitializeConversions.hedaerSymbol("keV"),
					new BigDecimal("6.241509125497628558407221124135599325503458356155315043566882795630779484418967175919201044550566485E15", mc)));
			// One kilogram force-centimetre is 9.80665 N × 0.01 m = 0.0980665 J, with reciprocal ≈
			// 10.197.
			list5.add(new ConvData(4,"Kilogram Force-Centimeter",
					InitializeConversions.hedaerSymbol("kgf\u00b7cm"),
					new BigDecimal("10.1971621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			list5.add(new ConvData(4,"Kilogram Force-Meter",
					InitializeConversions.hedaerSymbol("kgf\u00b7m"),
					new BigDecimal("0.101971621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			// One joule is 0.001 kJ. Kilowatt-Second below has the same value, since a kilowatt
			// for one second is 1000 J.
			list5.add(new ConvData(4,"Kilojoule",
					InitializeConversions.hedaerSymbol("KJ"),
					new BigDecimal("0.001", mc)));
			list5.add(new ConvData(4,"Kiloton",
					InitializeConversions.hedaerSymbol("KT"),
					new BigDecimal("2.390057361376673040152963671128107074569789674952198852772466539196940726577437858508604206500956023E-13", mc)));
			// A kilowatt-hour is 1000 W × 3600 s = 3.6E6 J, so one joule is 1/3.6E6 ≈ 2.7778E-7.
			// Watt-Hour and Megawatt-Hour use the same digits with exponents E-4 and E-10.
			list5.add(new ConvData(4,"Kilowatt-Hour",
					InitializeConversions.hedaerSymbol("kWh"),
					new BigDecimal("2.777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777778E-7", mc)));
			list5.add(new ConvData(4,"Kilowatt-Second",
					InitializeConversions.hedaerSymbol("kWs"),
					new BigDecimal("0.001", mc)));
			list5.add(new ConvData(4,"Mega BTU (international)",
					InitializeConversions.hedaerSymbol("MBtu"),
					new BigDecimal("9.478171203133172000127850444756106356586716566466886654253191398215211580198475426566275503231756102E-7", mc)));
			list5.add(new ConvData(4,"Megaelectron Volt",
					InitializeConversions.hedaerSymbol("MeV"),
					new BigDecimal("6.241509125497628558407221124135599325503458356155315043566882795630779484418967175919201044550566485E12", mc)));
			list5.add(new ConvData(4,"Megajoule",
					InitializeConversions.hedaerSymbol("MJ"),
					new BigDecimal("1E-6", mc)));
			list5.add(new ConvData(4,"Megaton",
					InitializeConversions.hedaerSymbol("MT"),
					new BigDecimal("2.390057361376673040152963671128107074569789674952198852772466539196940726577437858508604206500956023E-16", mc)));
			list5.add(new ConvData(4,"Megawatt-Hour",
					InitializeConversions.hedaerSymbol("Mwh"),
					new BigDecimal("2.777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777778E-10", mc)));
			list5.add(new ConvData(4,"Meter-Kilopond",
					InitializeConversions.hedaerSymbol("kp\u00b7m"),
					new BigDecimal("0.101971621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			// A microjoule is 10^-6 J, so one joule is 10^6 μJ. The symbol starts with the Greek
			// mu escape.
			list5.add(new ConvData(4,"Microjoule",
					InitializeConversions.hedaerSymbol("\u03bcJ"),
					new BigDecimal("1000000", mc)));
			// 1000 millijoules per joule.
			list5.add(new ConvData(4,"Millijoule",
					InitializeConversions.hedaerSymbol("mJ"),
					new BigDecimal("1000", mc)));
			list5.add(new ConvData(4,"Nanojoule",
					InitializeConversions.hedaerSymbol("nJ"),
					new BigDecimal("1000000000", mc)));
			list5.add(new ConvData(4,"Newton-Meter",
					InitializeConversions.hedaerSymbol("N\u00b7m"),
					new BigDecimal("1", mc)));
			list5.add(new ConvData(4,"Ounce Force-Inch",
					InitializeConversions.hedaerSymbol("ozf\u00b7in"),
					new BigDecimal("141.6119326665681697302626447841904172604417284034519759969713838089638859391335564374252184594751833", mc)));
			list5.add(new ConvData(4,"Pound Force-Inch",
					InitializeConversions.hedaerSymbol("lbf\u00b7in"),
					new BigDecimal("8.850745791327184366536984779652656308713504239751973846524489264595755040054434315117905819459029587", mc)));
			// One poundal-foot is ≈ 0.0421401 J, with reciprocal ≈ 23.7304.
			list5.add(new ConvData(4,"Poundal-Foot",
					InitializeConversions.hedaerSymbol("ft\u00b7in"),
					new BigDecimal("23.73036040423193694447176339385955872425778826355087880632638414442474878705977096356928343842899511", mc)));
			// One EC therm is 100 000 international BTU, so the value is the BTU value times
			// 10^-5, ≈ 9.478E-9. Therm (US) next does the same with the 59 °F BTU.
			list5.add(new ConvData(4,"Therm (EC)",
					InitializeConversions.hedaerSymbol("thm"),
					new BigDecimal("9.478171203133172000127850444756106356586716566466886654253191398215211580198475426566275503231756102E-9", mc)));
			list5.add(new ConvData(4,"Therm (US)",
					InitializeConversions.hedaerSymbol("thm-US"),
					new BigDecimal("9.480434279733486031528132240681681146449956579610998820633975601154337677900349259198865381625401496E-9", mc)));
			list5.add(new ConvData(4,"Ton (Explosives)",
					InitializeConversions.hedaerSymbol("ton"),
					new BigDecimal("2.390057361376673040152963671128107074569789674952198852772466539196940726577437858508604206500956023E-10", mc)));
			// A refrigeration ton-hour is 12 000 BTU ≈ 12 660 670 J, so one joule is ≈ 7.8985E-8.
			// It is passed with a trailing 15.
			list5.add(new ConvData(4,"Ton-Hour (Refrigeration)",
					InitializeConversions.hedaerSymbol("ton\u00b7h"),
					new BigDecimal("7.898476002610976666773208703963421963822263805389072211877659498512676316832062855471896252693130085E-8", mc),15));
			// A watt-hour is 3600 J, so one joule is 1/3600 ≈ 2.7778E-4 Wh.
			list5.add(new ConvData(4,"Watt-Hour",
					InitializeConversions.hedaerSymbol("Wh"),
					new BigDecimal("2.777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777778E-4", mc)));
			// A watt-second is one joule, value 1. It is the last energy entry before the list is
			// filed.
			list5.add(new ConvData(4,"Watt-Second",
					InitializeConversions.hedaerSymbol("Ws"),
					new BigDecimal("1", mc)));

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(6), list5);
		}
		/********************************************************************************************************/

		
		/* Frequency data  ********************************************************************************************/
		{
			// The frequency values count each unit per hertz, the entry with value 1. The list is
			// stored under l.get(8), "Frequency", skipping 7, which the force block fills at the
			// end. Every entry passes 5 first, and Cycles per Second and Revolutions per Second
			// share the value 1 with Hertz.
			List <ConvData> list6 = new ArrayList<ConvData>();
			list6.add(new ConvData(5,"Cycles per Second",
					InitializeConversions.hedaerSymbol("cps"),
					new BigDecimal("1", mc)));
			// One cycle per second is 360° per second; times 86 400 seconds in a day that is 31
			// 104 000° per day.
			list6.add(new ConvData(5,"Degrees per Day",
					InitializeConversions.hedaerSymbol("deg/d"),
					new BigDecimal("31104000", mc)));
			// 360 × 3600 = 1 296 000 degrees per hour.
			list6.add(new ConvData(5,"Degrees per Hour",
					InitializeConversions.hedaerSymbol("deg/hr"),
					new BigDecimal("1296000", mc)));
			// 360 × 60 = 21 600 degrees per minute.
			list6.add(new ConvData(5,"Degrees per Minute",
					InitializeConversions.hedaerSymbol("deg/min"),
					new BigDecimal("21600", mc)));
			// One full cycle is 360 degrees, so 1 Hz is 360 °/s.
			list6.add(new ConvData(5,"Degrees per Second",
					InitializeConversions.hedaerSymbol("deg/sec"),
					new BigDecimal("360", mc)));
			// A gigahertz is 10^9 Hz, hence 1E-9.
			list6.add(new ConvData(5,"Gigahertz",
					InitializeConversions.hedaerSymbol("GHz"),
					new BigDecimal("1E-9", mc)));
			// The reference entry of the frequency table, value exactly 1.
			list6.add(new ConvData(5,"Hertz",
					InitializeConversions.hedaerSymbol("Hz"),
					new BigDecimal("1", mc)));
			// Nanohertz sits before Microhertz and Millihertz, so this list follows hand-written
			// order rather than sorted order, and the ArrayList keeps that order.
			list6.add(new ConvData(5,"Nanohertz",
					InitializeConversions.hedaerSymbol("nHz"),
					new BigDecimal("1000000000", mc)));
			list6.add(new ConvData(5,"Microhertz",
					InitializeConversions.hedaerSymbol("\u03bcHz"),
					new BigDecimal("1000000", mc)));
			list6.add(new ConvData(5,"Millihertz",
					InitializeConversions.hedaerSymbol("mHz"),
					new BigDecimal("1000", mc)));
			list6.add(new ConvData(5,"Kilohertz",
					InitializeConversions.hedaerSymbol("kHz"),
					new BigDecimal("0.001", mc)));
			list6.add(new ConvData(5,"Megahertz",
					InitializeConversions.hedaerSymbol("MHz"),
					new BigDecimal("1E-6", mc)));
			// One revolution per second is 86 400 revolutions per day.
			list6.add(new ConvData(5,"Revolutions per Day",
					InitializeConversions.hedaerSymbol("rpd"),
					new BigDecimal("86400", mc)));
			list6.add(new ConvData(5,"Revolutions per Hour",
					InitializeConversions.hedaerSymbol("rph"),
					new BigDecimal("3600", mc)));
			// One revolution per second is 60 revolutions per minute.
			list6.add(new ConvData(5,"Revolutions per Minute",
					InitializeConversions.hedaerSymbol("rpm"),
					new BigDecimal("60", mc)));
			list6.add(new ConvData(5,"Revolutions per Second",
					InitializeConversions.hedaerSymbol("rps"),
					new BigDecimal("1", mc)));
			// 2π radians per cycle times 86 400 seconds is ≈ 542 867.21 radians per day.
			list6.add(new ConvData(5,"Radians per Day",
					InitializeConversions.hedaerSymbol("rad/d"),
					new BigDecimal("542867.2105403164072554334917615809875679196072438272155211965603658558553911693956969674048784400873200897", mc)));
			list6.add(new ConvData(5,"Radians per Hour",
					InitializeConversions.hedaerSymbol("rad/hr"),
					new BigDecimal("22619.4671058464965033647093911801316156757361027710420122607808355962287038066854192713007251963223064066", mc)));
			list6.add(new ConvData(5,"Radians per Minute",
					InitializeConversions.hedaerSymbol("rad/min"),
					new BigDecimal("376.9911184307755102119586592668379556074615458337426551263258720065971103817954131782311916438800709925", mc)));
			// One cycle is 2π radians, so this value is close to 6.2831853. The per-minute,
			// per-hour and per-day entries above are this figure multiplied by 60, 3600 and 86
			// 400.
			list6.add(new ConvData(5,"Radians per Second",
					InitializeConversions.hedaerSymbol("rad/sec"),
					new BigDecimal("6.2831853071795997325494985259575873364933912967625504838012189372659759977416669722129177828205682581", mc)));
			list6.add(new ConvData(5,"Terahertz",
					InitializeConversions.hedaerSymbol("THz"),
					new BigDecimal("1E-12", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(8), list6);
		}
		/********************************************************************************************************/

		
		/* Fuel Consumption data  ********************************************************************************************/
		{
			// Fuel consumption is stored under l.get(9), and every entry passes 6 first. The
			// values are not conversion factors: they run from 1 to 8 in entry order, one distinct
			// integer per unit.
			List <ConvData> list7 = new ArrayList<ConvData>();
			// Litres per 100 km and kilometres per litre are inversely related, so a single
			// multiplier per unit, as in the other tables, could not express how these units
			// relate. Unlike those tables, the first entry here is not a reference unit in the
			// same sense.
			list7.add(new ConvData(6,"Litres per 100 km",
					InitializeConversions.hedaerSymbol("l/100 km"),
					new BigDecimal("1", mc)));
			list7.add(new ConvData(6,"Litres per 100 Miles",
					InitializeConversions.hedaerSymbol("l/100 mi"),
					new BigDecimal("2", mc)));
			list7.add(new ConvData(6,"Kilometer per Litre",
					InitializeConversions.hedaerSymbol("km/l"),
					new BigDecimal("3", mc)));
			list7.add(new ConvData(6,"Miles per Litre",
					InitializeConversions.hedaerSymbol("mi/l"),
					new BigDecimal("4", mc)));
			list7.add(new ConvData(6,"Miles per Gallon (lmp)",
					InitializeConversions.hedaerSymbol("mi/gal (lmp)"),
					new BigDecimal("5", mc)));
			list7.add(new ConvData(6,"Miles per Gallon (US)",
					InitializeConversions.hedaerSymbol("mi/gal (US)"),
					new BigDecimal("6", mc)));
			list7.add(new ConvData(6,"Kilometer per Gallon (US)",
					InitializeConversions.hedaerSymbol("km/gal (US)"),
					new BigDecimal("7", mc)));
			list7.add(new ConvData(6,"Nautical Miles per Litre",
					InitializeConversions.hedaerSymbol("nmi"),
					new BigDecimal("8", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(9), list7);
		}
		/********************************************************************************************************/

		
		/* Mass data  ********************************************************************************************/
		{
			// The mass values count each unit per kilogram, the Kilograms entry with value 1. The
			// list is stored under l.get(10), "Mass", and every entry passes 7 first.
			List <ConvData> list8 = new ArrayList<ConvData>();
			// The unified atomic mass unit is ≈ 1.66054E-27 kg, so one kilogram is ≈ 6.02214E26 u.
			// Dalton, the same unit, carries a shorter literal with the same leading digits.
			list8.add(new ConvData(7,"Atomic Mass Unit - Unified",
					InitializeConversions.hedaerSymbol("u"),
					new BigDecimal("6.02214085854916124103893395966167709010924548934423125637564052694599700588791938309381753529865819956873763112489062587772703E26", mc)));
			// The electron rest mass is ≈ 9.1094E-31 kg, so one kilogram is ≈ 1.0978E30 of it. The
			// symbol is "m" with a subscript e.
			list8.add(new ConvData(7,"Atomic Mass Unit - Electron Rest Mass",
					InitializeConversions.hedaerSymbol("m" + InitializeConversions.ls("e")),
					new BigDecimal("1.09776912280988638050059229254805909171750805056670596489846344772861886166971325E30", mc)));
			// An attogram is 10^-21 kg, hence 1E21.
			list8.add(new ConvData(7,"Attogram",
					InitializeConversions.hedaerSymbol("ag"),
					new BigDecimal("1E21", mc)));
			// This carat is 1/4873.376 ≈ 0.00020520 kg. The metric carat after it is exactly 0.2
			// g, giving 5000 per kilogram.
			list8.add(new ConvData(7,"Carat",
					InitializeConversions.hedaerSymbol("kt"),
					new BigDecimal("4873.3763219815044159815261349953344325666816569014899527752777582865286825934182177479609813774564060446", mc)));
			list8.add(new ConvData(7,"Carat (metric)",
					InitializeConversions.hedaerSymbol("ct"),
					new BigDecimal("5000", mc)));
			// 10^5 centigrams per kilogram.
			list8.add(new ConvData(7,"Centigram",
					InitializeConversions.hedaerSymbol("cg"),
					new BigDecimal("100000", mc)));
			list8.add(new ConvData(7,"Dalton",
					InitializeConversions.hedaerSymbol("Da"),
					new BigDecimal("6.0221408585491612410389339596616770901092454893442312563756405269459970058879E26", mc)));
			list8.add(new ConvData(7,"Decigram",
					InitializeConversions.hedaerSymbol("dg"),
					new BigDecimal("10000", mc)));
			list8.add(new ConvData(7,"Dekagram",
					InitializeConversions.hedaerSymbol("dag"),
					new BigDecimal("100", mc)));
			list8.add(new ConvData(7,"Denarius (Biblical Roman)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("259.7402597402597402597402597402597402597402597402597402597402597402597402597402597402597402597402597", mc),30));
			list8.add(new ConvData(7,"Didrachma (Biblical Greek)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("147.0588235294117647058823529411764705882352941176470588235294117647058823529411764705882352941176471", mc),30));
			list8.add(new ConvData(7,"Drachma (Biblical Greek)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("294.1176470588235294117647058823529411764705882352941176470588235294117647058823529411764705882352941", mc),30));
			// A troy dram is 3.8879346 g, so one kilogram is ≈ 257.206 drams.
			list8.add(new ConvData(7,"Dram (apothecary; troy)",
					InitializeConversions.hedaerSymbol("dr t"),
					new BigDecimal("257.2059725490238441768027682358648728299081985586897475075841039095667915813192948255868295726990880968", mc)));
			// An avoirdupois dram is 1.7718451953125 g, so one kilogram is ≈ 564.383 drams.
			list8.add(new ConvData(7,"Dram (avoirdupois)",
					InitializeConversions.hedaerSymbol("dr av"),
					new BigDecimal("564.3833911932866066508129314432692066667699899802106459594988337215637026698663383601448146052368561667", mc)));
			list8.add(new ConvData(7,"Dyne",
					InitializeConversions.hedaerSymbol("dyn"),
					new BigDecimal("980665", mc)));
			list8.add(new ConvData(7,"Exagram",
					InitializeConversions.hedaerSymbol("Eg"),
					new BigDecimal("1E-15", mc)));
			list8.add(new ConvData(7,"Femtogram",
					InitializeConversions.hedaerSymbol("fg"),
					new BigDecimal("1E18", mc)));
			list8.add(new ConvData(7,"Gerah (Biblical Hebrew)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1754.385964912280701754385964912280701754385964912280701754385964912280701754385964912280701754385965", mc),30));
			list8.add(new ConvData(7,"Gigagram",
					InitializeConversions.hedaerSymbol("Gg"),
					new BigDecimal("1E-6", mc)));
			// A grain is 64.79891 mg, so one kilogram is ≈ 15 432.358 grains.
			list8.add(new ConvData(7,"Grain",
					InitializeConversions.hedaerSymbol("gr"),
					new BigDecimal("15432.358352941430650608166094151892369794491913521384850455046234574007494879157689535209774361945285808", mc)));
			// The grave equals the kilogram, so its value is 1, like the reference entry.
			list8.add(new ConvData(7,"Grave",
					InitializeConversions.hedaerSymbol("gv"),
					new BigDecimal("1", mc)));
			// 1000 grams per kilogram.
			list8.add(new ConvData(7,"Gram",
					InitializeConversions.hedaerSymbol("g"),
					new BigDecimal("1000", mc)));
			list8.add(new ConvData(7,"Hectogram",
					InitializeConversions.hedaerSymbol("hg"),
					new BigDecimal("10", mc)));
			// A short hundredweight is 100 lb = 45.359237 kg, so one kilogram is ≈ 0.0220462 cwt.
			list8.add(new ConvData(7,"Hundredweight (Short)",
					InitializeConversions.hedaerSymbol("cwt"),
					new BigDecimal("0.0220462262184877580722973801345027033854207027336019783577929231922485821355416538421931568205170647", mc)));
			list8.add(new ConvData(7,"Hundredweight (Long; UK)",
					InitializeConversions.hedaerSymbol("cwt-UK"),
					new BigDecimal("0.0196841305522212125645512322629488423084113417264303378194579671359362340495907623591010328754616649", mc)));
			// The reference entry of the mass table, value exactly 1.
			list8.add(new ConvData(7,"Kilograms",
					InitializeConversions.hedaerSymbol("kg"),
					new BigDecimal("1", mc)));
			list8.add(new ConvData(7,"Kip",
					InitializeConversions.hedaerSymbol("kp"),
					new BigDecimal("0.0022046226218487758072297380134502703385420702733601978357792923192248582135541653842193156820517065", mc)));
			list8.add(new ConvData(7,"Lepton (Biblical Roman)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("33246.75324675324675324675324675324675324675324675324675324675324675324675324675324675324675324675325", mc),30));
			list8.add(new ConvData(7,"Mark",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("4.0188433210784975652625432536853886379673156024795273048060016235869811184581139816497942120734232515", mc)));
			list8.add(new ConvData(7,"Megagram",
					InitializeConversions.hedaerSymbol("Mg"),
					new BigDecimal("0.001", mc)));
			// 10^9 micrograms per kilogram; the symbol uses the Greek mu escape.
			list8.add(new ConvData(7,"Microgram",
					InitializeConversions.hedaerSymbol("\u03bcg"),
					new BigDecimal("1000000000", mc)));
			list8.add(new ConvData(7,"Milligram",
					InitializeConversions.hedaerSymbol("mg"),
					new BigDecimal("1000000", mc)));
			list8.add(new ConvData(7,"Mina (Biblical Greek)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("2.941176470588235294117647058823529411764705882352941176470588235294117647058823529411764705882352941", mc),30));
			list8.add(new ConvData(7,"Mina (Biblical Hebrew)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1.754385964912280701754385964912280701754385964912280701754385964912280701754385964912280701754385965", mc),30));
			list8.add(new ConvData(7,"Mite",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("308647.167058828613012163321883037847395889838270427697009100924691480149897583153790704195487238905716161", mc)));
			list8.add(new ConvData(7,"Mite (metric)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("20000", mc)));
			list8.add(new ConvData(7,"Nanogram",
					InitializeConversions.hedaerSymbol("ng"),
					new BigDecimal("1000000000000", mc)));
			// An avoirdupois ounce is 28.349523125 g, so one kilogram is ≈ 35.27396 oz.
			list8.add(new ConvData(7,"Ounce (Avoirdupois)",
					InitializeConversions.hedaerSymbol("oz"),
					new BigDecimal("35.2739619495804129156758082152043254166731243737631653724686771075977314168666461475090509128273035104", mc)));
			// A troy ounce is 31.1034768 g, so one kilogram is ≈ 32.1507 oz t.
			list8.add(new ConvData(7,"Ounce (Apothecary; Troy)",
					InitializeConversions.hedaerSymbol("oz\u00b7t"),
					new BigDecimal("32.1507465686279805221003460294831091037385248198362184384480129886958489476649118531983536965873860121", mc)));
			// The US labelling ounce is 28 g, so 1000 / 28 = 35.714285…
			list8.add(new ConvData(7,"Ounce (US food nutrition labelling)",
					InitializeConversions.hedaerSymbol("oz"),
					new BigDecimal("35.7142857142857142857142857142857142857142857142857142857142857142857142857142857142857142857142857143", mc)));
			list8.add(new ConvData(7,"Pennyweight",
					InitializeConversions.hedaerSymbol("dwt"),
					new BigDecimal("643.014931372559610442006920589662182074770496396724368768960259773916978953298237063967073931747720242", mc)));
			list8.add(new ConvData(7,"Petagram",
					InitializeConversions.hedaerSymbol("Pg"),
					new BigDecimal("1E-12", mc)));
			list8.add(new ConvData(7,"Picogram",
					InitializeConversions.hedaerSymbol("pg"),
					new BigDecimal("1E15", mc)));
			list8.add(new ConvData(7,"Point",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("500000", mc)));
			// The avoirdupois pound is exactly 0.45359237 kg, so 1/0.45359237 ≈ 2.2046226218 is
			// computed to 200 digits. The quotient does not terminate, so mc is needed.
			list8.add(new ConvData(7,"Pound (avoirdupois)",
					InitializeConversions.hedaerSymbol("lb av"),
					BigDecimal.ONE.divide(new BigDecimal("0.45359237", mc), mc)));
			// A metric pound is 0.5 kg, so one kilogram is exactly 2.
			list8.add(new ConvData(7,"Pound (metric)",
					InitializeConversions.hedaerSymbol("lbs"),
					new BigDecimal("2", mc)));
			list8.add(new ConvData(7,"Pound (Troy)",
					InitializeConversions.hedaerSymbol("lb t"),
					new BigDecimal("2.6792288807189983768416955024569257586448770683196848698706677490579874123054093210998628080489488343", mc)));
			list8.add(new ConvData(7,"Quadrans (Biblical Roman)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("16623.37662337662337662337662337662337662337662337662337662337662337662337662337662337662337662337662", mc),30));
			// A US quarter is 25 lb = 11.33980925 kg, giving ≈ 0.0881849. It is a 14-digit literal
			// with a trailing 17.
			list8.add(new ConvData(7,"Quarter (US)",
					InitializeConversions.hedaerSymbol("qr-US"),
					new BigDecimal("0.088184904873951", mc),17));
			list8.add(new ConvData(7,"Quarter (imperial; UK)",
					InitializeConversions.hedaerSymbol("qr-UK"),
					new BigDecimal("0.0787365222088848502582049290517953692336453669057213512778318685437449361983630494364041315018466596", mc)));
			list8.add(new ConvData(7,"Quarter (informal)",
					InitializeConversions.hedaerSymbol("qr"),
					new BigDecimal("0.004409245243697551614459476026900540677084140546720395671558584638449716427108330768438631364103412939", mc)));
			list8.add(new ConvData(7,"Quarter, long (informal)",
					InitializeConversions.hedaerSymbol("qr"),
					new BigDecimal("0.003936826110444242512910246452589768461682268345286067563891593427187246809918152471820206575092332981", mc)));
			list8.add(new ConvData(7,"Quintal (metric)",
					InitializeConversions.hedaerSymbol("q"),
					new BigDecimal("0.01", mc)));
			list8.add(new ConvData(7,"Scruple (apothecary)",
					InitializeConversions.hedaerSymbol("s ap"),
					new BigDecimal("771.6179176470715325304083047075946184897245956760692425227523117287003747439578844767604887180972642904", mc)));
			list8.add(new ConvData(7,"Sheet",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1543.2358352941430650608166094151892369794491913521384850455046234574007494879157689535209774361945285808", mc)));
			// A slug is ≈ 14.5939 kg, so one kilogram is ≈ 0.0685218 slug.
			list8.add(new ConvData(7,"Slug",
					InitializeConversions.hedaerSymbol("slug"),
					new BigDecimal("0.0685217658567917551909800132052884929295552527438206013618848739273591678596982261128976174217862503", mc)));
			// A stone is 14 lb = 6.35029318 kg, so one kilogram is ≈ 0.157473 st.
			list8.add(new ConvData(7,"Stone",
					InitializeConversions.hedaerSymbol("st"),
					new BigDecimal("0.1574730444177697005164098581035907384672907338114427025556637370874898723967260988728082630036933192", mc)));
			list8.add(new ConvData(7,"Teragram",
					InitializeConversions.hedaerSymbol("Tg"),
					new BigDecimal("1E-9", mc)));
			list8.add(new ConvData(7,"Tetradrachma (Biblical Greek)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("73.52941176470588235294117647058823529411764705882352941176470588235294117647058823529411764705882353", mc),30));
			list8.add(new ConvData(7,"Ton, assay (long)",
					InitializeConversions.hedaerSymbol("AT"),
					new BigDecimal("30.6122448979591836734693877551020408163265306122448979591836734693877551020408163265306122448979591837", mc)));
			list8.add(new ConvData(7,"Ton, assay (short)",
					InitializeConversions.hedaerSymbol("AT"),
					new BigDecimal("34.2857142857142857142857142857142857142857142857142857142857142857142857142857142857142857142857142857", mc)));
			// A long ton is 1016.0469088 kg, giving ≈ 0.000984207. The short ton next, 907.18474
			// kg, gives ≈ 0.00110231.
			list8.add(new ConvData(7,"Ton, long",
					InitializeConversions.hedaerSymbol("ton"),
					new BigDecimal("0.0009842065276110606282275616131474421154205670863215168909728983567968117024795381179550516437730832", mc)));
			list8.add(new ConvData(7,"Ton, short",
					InitializeConversions.hedaerSymbol("sh tn"),
					new BigDecimal("0.0011023113109243879036148690067251351692710351366800989178896461596124291067770826921096578410258532", mc)));
			// A tonne is 1000 kg, so one kilogram is 0.001 t.
			list8.add(new ConvData(7,"Tonne",
					InitializeConversions.hedaerSymbol("t"),
					new BigDecimal("0.001", mc)));
			list8.add(new ConvData(7,"Wey",
					InitializeConversions.hedaerSymbol("oz\u00b7t"),
					new BigDecimal("0.0087485024676538722509116587835328188037383741006357056975368742826383262442625610484893479446496288", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(10), list8);
		}
		/********************************************************************************************************/

		
		/* Power data  ********************************************************************************************/
		{
			// The power values count each unit per watt, the Watts entry at the end with value 1.
			// The list is stored under l.get(11), "Power", and every entry passes 8 first. Each
			// joule-per-second entry sits next to its watt twin with the same value, since a watt
			// is one joule per second.
			List <ConvData> list9 = new ArrayList<ConvData>();
			list9.add(new ConvData(8,"Attojoule per Second",
					InitializeConversions.hedaerSymbol("aJ/sec"),
					new BigDecimal("1E18", mc)));
			list9.add(new ConvData(8,"Attowatt",
					InitializeConversions.hedaerSymbol("aW"),
					new BigDecimal("1E18", mc)));
			// 3600 s / 1055.05585262 J ≈ 3.41214 BTU per hour for each watt. The symbol puts a
			// subscript in the middle, "BTU" + ls("IT") + "/h", so the markup sits between the
			// unit and the time part.
			list9.add(new ConvData(8,"BTU per Hour (international)",
					InitializeConversions.hedaerSymbol("BTU" + InitializeConversions.ls("IT") + "/h"),
					new BigDecimal("3.412141633127941920046026160112198288371217963928079195531148903357476168871451153563859181163432197", mc)));
			// A 12-digit literal passed with a trailing 13, unlike the international variant
			// above.
			list9.add(new ConvData(8,"BTU per Hour (thermochemical)",
					InitializeConversions.hedaerSymbol("BTU" + InitializeConversions.ls("TH") + "/h"),
					new BigDecimal("3.41442594972", mc),13));
			list9.add(new ConvData(8,"BTU per Minute (international)",
					InitializeConversions.hedaerSymbol("BTU" + InitializeConversions.ls("IT") + "/m"),
					new BigDecimal("0.05686902721879903200076710266853663813952029939880131992551914838929126948119085255939765301939053661", mc)));
			list9.add(new ConvData(8,"BTU per Minute (thermochemical)",
					InitializeConversions.hedaerSymbol("BTU" + InitializeConversions.ls("TH") + "/m"),
					new BigDecimal("0.056907099162", mc),14));
			list9.add(new ConvData(8,"BTU per Second (international)",
					InitializeConversions.hedaerSymbol("BTU" + InitializeConversions.ls("IT") + "/s"),
					new BigDecimal("0.0009478171203133172000127850444756106356586716566466886654253191398215211580198475426566275503231756102", mc)));
			list9.add(new ConvData(8,"BTU per Second (thermochemical)",
					InitializeConversions.hedaerSymbol("BTU" + InitializeConversions.ls("TH") + "/s"),
					new BigDecimal("0.0009484516527", mc),15));
			// An international calorie per hour is 4.1868 J / 3600 s = 0.001163 W exactly. The
			// value 1/0.001163 ≈ 859.845 is therefore computed by division at 200 digits.
			list9.add(new ConvData(8,"Calorie per Hour (international)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("IT") + "/h"),
					BigDecimal.ONE.divide(new BigDecimal("0.001163", mc), mc)));
			list9.add(new ConvData(8,"Calorie per Hour (thermochemical)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("TH") + "/h"),
					new BigDecimal("860.4206500956", mc)));
			// 4.1868 J per 60 s is 0.06978 W, so one watt is 1/0.06978 ≈ 14.3308 cal/min.
			list9.add(new ConvData(8,"Calorie per Minute (international)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("IT") + "/m"),
					BigDecimal.ONE.divide(new BigDecimal("0.06978", mc), mc)));
			// Divides by the literal 0.06973333333333, which is 4.184/60 written to 14 decimal
			// places, giving about 14.3403.
			list9.add(new ConvData(8,"Calorie per Minute (thermochemical)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("TH") + "/m"),
					BigDecimal.ONE.divide(new BigDecimal("0.06973333333333", mc), mc)));
			// One international calorie per second is 4.1868 W, so one watt is ≈ 0.238846 of it.
			list9.add(new ConvData(8,"Calorie per Second (international)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("IT") + "/s"),
					BigDecimal.ONE.divide(new BigDecimal("4.1868", mc), mc)));
			// One thermochemical calorie per second is 4.184 W, so one watt is 1/4.184 ≈ 0.239006
			// of it.
			list9.add(new ConvData(8,"Calorie per Second (thermochemical)",
					InitializeConversions.hedaerSymbol("cal" + InitializeConversions.ls("TH") + "/s"),
					BigDecimal.ONE.divide(new BigDecimal("4.184", mc), mc)));
			list9.add(new ConvData(8,"Centijoule per Second",
					InitializeConversions.hedaerSymbol("cJ/sec"),
					new BigDecimal("100", mc)));
			list9.add(new ConvData(8,"Centiwatt",
					InitializeConversions.hedaerSymbol("cW"),
					new BigDecimal("100", mc)));
			list9.add(new ConvData(8,"Decijoule per Second",
					InitializeConversions.hedaerSymbol("dJ/sec"),
					new BigDecimal("10", mc)));
			list9.add(new ConvData(8,"Deciwatt",
					InitializeConversions.hedaerSymbol("dW"),
					new BigDecimal("10", mc)));
			list9.add(new ConvData(8,"Dekajoule per Second",
					InitializeConversions.hedaerSymbol("daJ/sec"),
					new BigDecimal("0.1", mc)));
			list9.add(new ConvData(8,"Dekawatt",
					InitializeConversions.hedaerSymbol("daW"),
					new BigDecimal("0.1", mc)));
			list9.add(new ConvData(8,"Erg per Second",
					InitializeConversions.hedaerSymbol("erg/sec"),
					new BigDecimal("10000000", mc)));
			list9.add(new ConvData(8,"Exajoule per Second",
					InitializeConversions.hedaerSymbol("EJ/sec"),
					new BigDecimal("1E-18", mc)));
			list9.add(new ConvData(8,"Exawatt",
					InitializeConversions.hedaerSymbol("EW"),
					new BigDecimal("1E-18", mc)));
			list9.add(new ConvData(8,"Femtojoule per Second",
					InitializeConversions.hedaerSymbol("fJ/sec"),
					new BigDecimal("1E15", mc)));
			list9.add(new ConvData(8,"Femtowatt",
					InitializeConversions.hedaerSymbol("fW"),
					new BigDecimal("1E15", mc)));
			list9.add(new ConvData(8,"Gigajoule per Second",
					InitializeConversions.hedaerSymbol("Gj/sec"),
					new BigDecimal("1E-9", mc)));
			list9.add(new ConvData(8,"Gigawatt",
					InitializeConversions.hedaerSymbol("GW"),
					new BigDecimal("1E-9", mc)));
			list9.add(new ConvData(8,"Hectojoule per Second",
					InitializeConversions.hedaerSymbol("hJ/s"),
					new BigDecimal("0.01", mc)));
			list9.add(new ConvData(8,"Hectowatt",
					InitializeConversions.hedaerSymbol("hW"),
					new BigDecimal("0.01", mc)));
			// A boiler horsepower is taken as 9812.5 W, so the value is 1/9812.5 ≈ 0.000101911.
			list9.add(new ConvData(8,"Horsepower (boiler)",
					InitializeConversions.hedaerSymbol("hp"),
					BigDecimal.ONE.divide(new BigDecimal("9812.5", mc), mc)));
			// An electrical horsepower is 746 W, giving ≈ 0.00134048. The European one next uses
			// 736 W, giving ≈ 0.00135870.
			list9.add(new ConvData(8,"Horsepower (electrical)",
					InitializeConversions.hedaerSymbol("hp(E)"),
					BigDecimal.ONE.divide(new BigDecimal("746", mc), mc)));
			list9.add(new ConvData(8,"Horsepower (european electric)",
					InitializeConversions.hedaerSymbol("hp(E)"),
					BigDecimal.ONE.divide(new BigDecimal("736", mc), mc)));
			// The mechanical horsepower is ≈ 745.69987 W, so one watt is ≈ 0.00134102 hp.
			list9.add(new ConvData(8,"Horsepower (mechanical)",
					InitializeConversions.hedaerSymbol("hp(I)"),
					BigDecimal.ONE.divide(new BigDecimal("745.69987158227022", mc), mc)));
			// The metric horsepower is 735.49875 W, giving ≈ 0.00135962. Pferdestärke further down
			// carries the same quantity as a literal.
			list9.add(new ConvData(8,"Horsepower (metric)",
					InitializeConversions.hedaerSymbol("hp(M)"),
					BigDecimal.ONE.divide(new BigDecimal("735.49875", mc), mc)));
			list9.add(new ConvData(8,"Horsepower (water)",
					InitializeConversions.hedaerSymbol("hp(W)"),
					BigDecimal.ONE.divide(new BigDecimal("746.043", mc), mc)));
			// One joule per second sustained for an hour is 3600 J, so 1 W equals 3600 J/h.
			list9.add(new ConvData(8,"Joule per Hour",
					InitializeConversions.hedaerSymbol("J/h"),
					new BigDecimal("3600", mc)));
			list9.add(new ConvData(8,"Joule per Minute",
					InitializeConversions.hedaerSymbol("J/min"),
					new BigDecimal("60", mc)));
			// A joule per second is a watt, so the value is 1, matching the reference entry.
			list9.add(new ConvData(8,"Joule per Second",
					InitializeConversions.hedaerSymbol("J/sec"),
					new BigDecimal("1", mc)));
			list9.add(new ConvData(8,"Kilocalorie per Hour (international)",
					InitializeConversions.hedaerSymbol("kcal" + InitializeConversions.ls("IT") + "/h"),
					BigDecimal.ONE.divide(new BigDecimal("1.163", mc), mc)));
			list9.add(new ConvData(8,"Kilocalorie per Hour (thermochemical)",
					InitializeConversions.hedaerSymbol("kcal" + InitializeConversions.ls("TH") + "/h"),
					new BigDecimal("0.8604206500956", mc),15));
			list9.add(new ConvData(8,"Kilocalorie per Minute (international)",
					InitializeConversions.hedaerSymbol("kcal" + InitializeConversions.ls("IT") + "/m"),
					BigDecimal.ONE.divide(new BigDecimal("69.78", mc), mc)));
			list9.add(new ConvData(8,"Kilocalorie per Minute (thermochemical)",
					InitializeConversions.hedaerSymbol("kcal" + InitializeConversions.ls("TH") + "/m"),
					new BigDecimal("0.01434034416826", mc),16));
			list9.add(new ConvData(8,"Kilocalorie per Second (international)",
					InitializeConversions.hedaerSymbol("kcal" + InitializeConversions.ls("IT") + "/s"),
					BigDecimal.ONE.divide(new BigDecimal("4186.8", mc), mc)));
			list9.add(new ConvData(8,"Kilocalorie per Second (thermochemical)",
					InitializeConversions.hedaerSymbol("kcal" + InitializeConversions.ls("TH") + "/s"),
					BigDecimal.ONE.divide(new BigDecimal("4184", mc), mc)));
			// 1 W over an hour is 3600 J = 3.6 kJ, hence 3.6 kJ/h.
			list9.add(new ConvData(8,"Kilojoule per Hour",
					InitializeConversions.hedaerSymbol("kJ/h"),
					new BigDecimal("3.6", mc)));
			list9.add(new ConvData(8,"Kilojoule per Minute",
					InitializeConversions.hedaerSymbol("kJ/min"),
					new BigDecimal("0.06", mc)));
			list9.add(new ConvData(8,"Kilojoule per Second",
					InitializeConversions.hedaerSymbol("kJ/sec"),
					new BigDecimal("0.001", mc)));
			// One watt is 0.001 kW. The display name here starts with a lower-case letter, unlike
			// its neighbours.
			list9.add(new ConvData(8,"kilowatt",
					InitializeConversions.hedaerSymbol("kW"),
					new BigDecimal("0.001", mc)));
			// MBH is 1000 BTU per hour, so its value is the BTU/h value divided by 1000, ≈
			// 0.00341214.
			list9.add(new ConvData(8,"MBH (MBTU/hour)",
					InitializeConversions.hedaerSymbol("mbh"),
					new BigDecimal("0.003412141633127941920046026160112198288371217963928079195531148903357476168871451153563859181163432197", mc)));
			list9.add(new ConvData(8,"Megajoule per Second",
					InitializeConversions.hedaerSymbol("MJ/sec"),
					new BigDecimal("1E-6", mc)));
			list9.add(new ConvData(8,"Megawatt",
					InitializeConversions.hedaerSymbol("MW"),
					new BigDecimal("1E-6", mc)));
			// 10^6 microjoules per second per watt; the symbol uses the Greek mu escape.
			list9.add(new ConvData(8,"Microjoule per Second",
					InitializeConversions.hedaerSymbol("\u03bcJ/sec"),
					new BigDecimal("1000000", mc)));
			list9.add(new ConvData(8,"Microwatt",
					InitializeConversions.hedaerSymbol("\u03bcW"),
					new BigDecimal("1000000", mc)));
			list9.add(new ConvData(8,"Millijoule per Second",
					InitializeConversions.hedaerSymbol("mJ/sec"),
					new BigDecimal("1000", mc)));
			list9.add(new ConvData(8,"Milliwatt",
					InitializeConversions.hedaerSymbol("mW"),
					new BigDecimal("1000", mc)));
			list9.add(new ConvData(8,"Nanojoule per Second",
					InitializeConversions.hedaerSymbol("nJ/sec"),
					new BigDecimal("1000000000", mc)));
			list9.add(new ConvData(8,"Nanowatt",
					InitializeConversions.hedaerSymbol("nW"),
					new BigDecimal("1000000000", mc)));
			list9.add(new ConvData(8,"Petajoule per Second",
					InitializeConversions.hedaerSymbol("PJ/sec"),
					new BigDecimal("1E-15", mc)));
			list9.add(new ConvData(8,"Petawatt",
					InitializeConversions.hedaerSymbol("PW"),
					new BigDecimal("1E-15", mc)));
			// The display name contains the escape for ä (U+00E4), and the literal is ≈
			// 1/735.49875.
			list9.add(new ConvData(8,"Pferdest\u00e4rke (ps)",
					InitializeConversions.hedaerSymbol("ps"),
					new BigDecimal("0.001359621617303904323426790324252760456764882333246657455230209432714875450162219854214572084588858921", mc)));
			list9.add(new ConvData(8,"Picojoule per Second",
					InitializeConversions.hedaerSymbol("pJ/sec"),
					new BigDecimal("1000000000000", mc)));
			list9.add(new ConvData(8,"Picowatt",
					InitializeConversions.hedaerSymbol("pW"),
					new BigDecimal("1000000000000", mc)));
			// ≈ 0.737562 ft·lbf per second times 3600 is ≈ 2655.22 ft·lbf per hour.
			list9.add(new ConvData(8,"Pound-Foot per Hour",
					InitializeConversions.hedaerSymbol("ft-lb/h"),
					new BigDecimal("2655.223737398155309961095433895796892614051271925592153957346779378726512016330294535371745837708875", mc)));
			list9.add(new ConvData(8,"Pound-Foot per Minute",
					InitializeConversions.hedaerSymbol("ft-lb/min"),
					new BigDecimal("44.25372895663592183268492389826328154356752119875986923262244632297877520027217157558952909729514792", mc)));
			list9.add(new ConvData(8,"Pound-Foot per Second",
					InitializeConversions.hedaerSymbol("ft-lb/sec"),
					new BigDecimal("0.737562149277265363878082064971054692392792019979331153877040772049646253337869526259825484954919132", mc)));
			list9.add(new ConvData(8,"Terajoule per Second",
					InitializeConversions.hedaerSymbol("TJ"),
					new BigDecimal("1E-12", mc)));
			list9.add(new ConvData(8,"Terawatt",
					InitializeConversions.hedaerSymbol("TW"),
					new BigDecimal("1E-12", mc)));
			// A refrigeration ton is 12 000 BTU/h ≈ 3516.85 W, so one watt is ≈ 0.000284333 of it.
			list9.add(new ConvData(8,"Ton (refrigeration)",
					InitializeConversions.hedaerSymbol("RT"),
					new BigDecimal("0.0002843332385555871481376172874609041796986067671310776229741256752914415695194768268410577196474267842", mc)));
			// The reference entry of the power table, value exactly 1. It is the last power entry,
			// so the list is filed right after it.
			list9.add(new ConvData(8,"Watts",
					InitializeConversions.hedaerSymbol("W"),
					new BigDecimal("1", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(11), list9);
		}
		/********************************************************************************************************/

		
		/* Speed data  ********************************************************************************************/
		{
			// The speed values count each unit per metre per second, the entry with value 1. The
			// list is stored under l.get(13), "Speed", and every entry passes 9 first.
			List <ConvData> list10 = new ArrayList<ConvData>();
			// 1 m/s is 100 cm/s; times 86 400 s per day that is 8 640 000 cm/day.
			list10.add(new ConvData(9,"Centimeter per Day",
					InitializeConversions.hedaerSymbol("cm/d"),
					new BigDecimal("8640000", mc)));
			list10.add(new ConvData(9,"Centimeter per Hour",
					InitializeConversions.hedaerSymbol("cm/h"),
					new BigDecimal("360000", mc)));
			list10.add(new ConvData(9,"Centimeter per Minute",
					InitializeConversions.hedaerSymbol("cm/min"),
					new BigDecimal("6000", mc)));
			list10.add(new ConvData(9,"Centimeter per Second",
					InitializeConversions.hedaerSymbol("cm/sec"),
					new BigDecimal("100", mc)));
			// ≈ 3.28084 ft/s times 86 400 is ≈ 283 464.57 ft/day.
			list10.add(new ConvData(9,"Feet per Day",
					InitializeConversions.hedaerSymbol("ft/d"),
					new BigDecimal("283464.5669291338582677165354330708661417322834645669291338582677165354330708661417322834645669291338582677", mc)));
			list10.add(new ConvData(9,"Feet per Hour",
					InitializeConversions.hedaerSymbol("ft/h"),
					new BigDecimal("11811.0236220472440944881889763779527559055118110236220472440944881889763779527559055118110236220472440945", mc)));
			list10.add(new ConvData(9,"Feet per Minute",
					InitializeConversions.hedaerSymbol("ft/min"),
					new BigDecimal("196.8503937007874015748031496062992125984251968503937007874015748031496062992125984251968503937007874016", mc)));
			// One metre is 1/0.3048 ≈ 3.28084 ft, so 1 m/s is that many ft/s.
			list10.add(new ConvData(9,"Feet per Second",
					InitializeConversions.hedaerSymbol("ft/sec"),
					new BigDecimal("3.2808398950131233595800524934383202099737532808398950131233595800524934383202099737532808398950131234", mc)));
			list10.add(new ConvData(9,"Horse Speed",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0591545375009943056486332338037667346726559166038295136863134765728903245005224374568684393070778335", mc)));
			list10.add(new ConvData(9,"Inches per Day",
					InitializeConversions.hedaerSymbol("in/d"),
					new BigDecimal("3401574.8031496062992125984251968503937007874015748031496062992125984251968503937007874015748031496062992126", mc)));
			list10.add(new ConvData(9,"Inches per Hour",
					InitializeConversions.hedaerSymbol("in/h"),
					new BigDecimal("141732.2834645669291338582677165354330708661417322834645669291338582677165354330708661417322834645669291339", mc)));
			list10.add(new ConvData(9,"Inches per Minute",
					InitializeConversions.hedaerSymbol("in/m"),
					new BigDecimal("2362.2047244094488188976377952755905511811023622047244094488188976377952755905511811023622047244094488189", mc)));
			// One metre is 1/0.0254 ≈ 39.37008 in, so 1 m/s is that many in/s.
			list10.add(new ConvData(9,"Inches per Second",
					InitializeConversions.hedaerSymbol("in/s"),
					new BigDecimal("39.3700787401574803149606299212598425196850393700787401574803149606299212598425196850393700787401574803", mc)));
			// 1 m/s is 86 400 m per day, which is 86.4 km/day.
			list10.add(new ConvData(9,"Kilometer per Day",
					InitializeConversions.hedaerSymbol("km/d"),
					new BigDecimal("86.4", mc)));
			// 1 m/s × 3600 s / 1000 m = 3.6 km/h, exactly.
			list10.add(new ConvData(9,"Kilometer per Hour",
					InitializeConversions.hedaerSymbol("km/h"),
					new BigDecimal("3.6", mc)));
			list10.add(new ConvData(9,"Kilometer per Minute",
					InitializeConversions.hedaerSymbol("km/min"),
					new BigDecimal("0.06", mc)));
			list10.add(new ConvData(9,"Kilometer per Second",
					InitializeConversions.hedaerSymbol("km/sec"),
					new BigDecimal("0.001", mc)));
			// A knot is 1852 m per hour, so 1 m/s is 3600 / 1852 ≈ 1.94384 kn.
			list10.add(new ConvData(9,"Knot",
					InitializeConversions.hedaerSymbol("kn"),
					new BigDecimal("1.9438444924406047516198704103671706263498920086393088552915766738660907127429805615550755939524838013", mc)));
			// The two Mach entries imply a speed of sound of 1/0.0030170 ≈ 331.46 m/s here and
			// 1/0.0033893 ≈ 295.05 m/s in the next entry.
			list10.add(new ConvData(9,"Mach - Sea Level",
					InitializeConversions.hedaerSymbol("Ma-SEA"),
					new BigDecimal("0.003016955288722621130754842213238399806914861521752247631690098352742412357448862607856151571833705424", mc)));
			list10.add(new ConvData(9,"Mach - SI standard",
					InitializeConversions.hedaerSymbol("Ma-SI"),
					new BigDecimal("0.003389297412200423379931373104208759081726879390689452485339956540069984965648726451872038962663078855", mc)));
			list10.add(new ConvData(9,"Meter per Day",
					InitializeConversions.hedaerSymbol("m/d"),
					new BigDecimal("86400", mc)));
			list10.add(new ConvData(9,"Meter per Hour",
					InitializeConversions.hedaerSymbol("m/h"),
					new BigDecimal("3600", mc)));
			list10.add(new ConvData(9,"Meter per Minute",
					InitializeConversions.hedaerSymbol("m/min"),
					new BigDecimal("60", mc)));
			// The reference entry of the speed table, value exactly 1.
			list10.add(new ConvData(9,"Meter per Second",
					InitializeConversions.hedaerSymbol("m/sec"),
					new BigDecimal("1", mc)));
			// 86 400 m per day divided by 1609.344 m per mile is ≈ 53.6865 mi/day.
			list10.add(new ConvData(9,"Mile per Day",
					InitializeConversions.hedaerSymbol("mi/d"),
					new BigDecimal("53.686471009305654974946313528990694345025053686471009305654974946313528990694345025053686471009305655", mc)));
			// One mile per hour is exactly 0.44704 m/s (1609.344 / 3600), so 1/0.44704 ≈ 2.2369363
			// is computed by division. Mile per Minute and Mile per Second divide by 26.8224 and
			// 1609.344, which are 60 and 3600 times larger.
			list10.add(new ConvData(9,"Mile per Hour",
					InitializeConversions.hedaerSymbol("mi/h"),
					BigDecimal.ONE.divide(new BigDecimal("0.44704", mc), mc)));
			list10.add(new ConvData(9,"Mile per Minute",
					InitializeConversions.hedaerSymbol("mi/min"),
					BigDecimal.ONE.divide(new BigDecimal("26.8224", mc), mc)));
			list10.add(new ConvData(9,"Mile per Second",
					InitializeConversions.hedaerSymbol("mi/sec"),
					BigDecimal.ONE.divide(new BigDecimal("1609.344", mc), mc)));
			// The speed of light is exactly 299 792 458 m/s, so 1 m/s is ≈ 3.3356E-9 c. The length
			// table divides by the same integer for Light-Second.
			list10.add(new ConvData(9,"Speed of Light",
					InitializeConversions.hedaerSymbol("c"),
					BigDecimal.ONE.divide(new BigDecimal("299792458", mc), mc)));
			// ≈ 1.0936133 yd/s times 86 400 is ≈ 94 488.19 yd/day.
			list10.add(new ConvData(9,"Yard per Day",
					InitializeConversions.hedaerSymbol("yd/d"),
					new BigDecimal("94488.1889763779527559055118110236220472440944881889763779527559055118110236220472440944881889763779527559", mc)));
			// Divides by 0.000254, which is 0.9144 / 3600, one yard per hour in m/s. The quotient
			// is ≈ 3937.0079 yd/h for each m/s.
			list10.add(new ConvData(9,"Yard per Hour",
					InitializeConversions.hedaerSymbol("yd/h"),
					BigDecimal.ONE.divide(new BigDecimal("0.000254", mc), mc)));
			// 0.01524 is 0.9144 / 60, one yard per minute in m/s, so the value is ≈ 65.6168.
			list10.add(new ConvData(9,"Yard per Minute",
					InitializeConversions.hedaerSymbol("yd/min"),
					BigDecimal.ONE.divide(new BigDecimal("0.01524", mc), mc)));
			// The last speed entry, 1/0.9144 ≈ 1.0936 yd/s, after which the list is filed under
			// Speed.
			list10.add(new ConvData(9,"Yard per Second",
					InitializeConversions.hedaerSymbol("yd/sec"),
					BigDecimal.ONE.divide(new BigDecimal("0.9144", mc), mc)));


			/* Adding to the master list in order of arranged lists */
			map.put(l.get(13), list10);
		}
		/********************************************************************************************************/

		
		/* Temperature data  ********************************************************************************************/
		{
			// Temperature is stored under l.get(14), and every entry passes 10 first. As in the
			// fuel table, the values are the integers 1 to 8 in entry order rather than factors.
			// Celsius and Fahrenheit differ by an offset of 32 as well as a scale of 9/5, which
			// one multiplier per unit cannot express.
			List <ConvData> list11 = new ArrayList<ConvData>();
			// The degree-sign symbols use the U+00B0 escape. The Réaumur and Rømer names and
			// symbols add the escapes for é (U+00E9) and ø (U+00F8).
			list11.add(new ConvData(10,"Degrees Celsius",
					InitializeConversions.hedaerSymbol("\u00b0C"),
					new BigDecimal("1", mc)));
			list11.add(new ConvData(10,"Kelvins",
					InitializeConversions.hedaerSymbol("K"),
					new BigDecimal("2", mc)));
			list11.add(new ConvData(10,"Degrees Fahrenheit",
					InitializeConversions.hedaerSymbol("\u00b0F"),
					new BigDecimal("3", mc)));
			list11.add(new ConvData(10,"Degrees Rankine",
					InitializeConversions.hedaerSymbol("\u00b0R"),
					new BigDecimal("4", mc)));
			list11.add(new ConvData(10,"Degrees Newton",
					InitializeConversions.hedaerSymbol("\u00b0N"),
					new BigDecimal("5", mc)));
			list11.add(new ConvData(10,"Degrees R\u00e9aumur",
					InitializeConversions.hedaerSymbol("\u00b0R\u00e9"),
					new BigDecimal("6", mc)));
			list11.add(new ConvData(10,"Degrees R\u00f8mer",
					InitializeConversions.hedaerSymbol("\u00b0R\u00f8"),
					new BigDecimal("7", mc)));
			list11.add(new ConvData(10,"Degrees Delisle",
					InitializeConversions.hedaerSymbol("\u00b0De"),
					new BigDecimal("8", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(14), list11);
		}
		/********************************************************************************************************/

		
		/* Time data  ********************************************************************************************/
		{
			// The time values count each unit per second, the Seconds entry with value 1. The list
			// is stored under l.get(15), "Time", and every entry passes 11 first. Many units
			// longer than a second are built as BigDecimal.ONE divided by their length in seconds.
			List <ConvData> list12 = new ArrayList<ConvData>();
			// The atomic unit of time is ≈ 2.4189E-17 s, so one second is ≈ 4.1341E16 of them.
			list12.add(new ConvData(11,"Atomic unit of time",
					InitializeConversions.hedaerSymbol("au"),
					new BigDecimal("41341373336492999.7779997451242313476927156888048757873502042876269173103062635203722891328249918269932512515112453182", mc)));
			list12.add(new ConvData(11,"Attosecond",
					InitializeConversions.hedaerSymbol("as"),
					new BigDecimal("1E18", mc)));
			list12.add(new ConvData(11,"Blink",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("4", mc)));
			list12.add(new ConvData(11,"Callippic cycle",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("4.169485238688019768029854848544282601705419530269128597598643349570976646879957517948800056E-10", mc)));
			// A century is taken as 100 Julian years, 3 155 760 000 s, so 1/3.15576E9 ≈
			// 3.16887E-10, given as a literal.
			list12.add(new ConvData(11,"Century",
					InitializeConversions.hedaerSymbol("c"),
					new BigDecimal("3.16887385068114309645621034629706950151586249521183161162079278125466616674512798320953177E-10", mc)));
			// A day is 86 400 s, so 1/86 400 ≈ 1.1574074E-5. 86 400 = 2^7 × 3^3 × 5^2, and the
			// factor 3 makes the decimal repeat, which is why mc goes to divide.
			list12.add(new ConvData(11,"Day",
					InitializeConversions.hedaerSymbol("d"),
					BigDecimal.ONE.divide(new BigDecimal("86400", mc), mc)));
			// A sidereal day is ≈ 86 164.0905 s, so one second is ≈ 1.16058E-5 of one. The symbol
			// "d" is the same as for the solar day.
			list12.add(new ConvData(11,"Day (sidereal)",
					InitializeConversions.hedaerSymbol("d"),
					BigDecimal.ONE.divide(new BigDecimal("86164.09053083288", mc), mc)));
			// A decade here is 315 569 520 s, ten Gregorian years of 31 556 952 s, giving ≈
			// 3.1689E-9.
			list12.add(new ConvData(11,"Decade",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					BigDecimal.ONE.divide(new BigDecimal("315569520", mc), mc)));
			list12.add(new ConvData(11,"Femtosecond",
					InitializeConversions.hedaerSymbol("fs"),
					new BigDecimal("1E15", mc)));
			// A fortnight is 14 × 86 400 = 1 209 600 s.
			list12.add(new ConvData(11,"Fortnight",
					InitializeConversions.hedaerSymbol("fn"),
					BigDecimal.ONE.divide(new BigDecimal("1209600", mc), mc)));
			list12.add(new ConvData(11,"Gigaseconds",
					InitializeConversions.hedaerSymbol("Gs"),
					new BigDecimal("1E-9", mc)));
			list12.add(new ConvData(11,"Helek (Hebrew)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.3", mc)));
			list12.add(new ConvData(11,"Hipparchic cycle",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1.0423806974444160916894739563267504907528323568310959674043386386341310464334735960799814539626310689E-10", mc)));
			// An hour is 3600 s, so one second is 1/3600 ≈ 0.000277778 hr, rounded at 200 digits.
			list12.add(new ConvData(11,"Hour",
					InitializeConversions.hedaerSymbol("hr"),
					BigDecimal.ONE.divide(new BigDecimal("3600", mc), mc)));
			// A sidereal hour is taken as 3590.17 s. The divisor has a fractional part, but the
			// quotient is still rounded to 200 digits.
			list12.add(new ConvData(11,"Hour (sidereal)",
					InitializeConversions.hedaerSymbol("h"),
					BigDecimal.ONE.divide(new BigDecimal("3590.17", mc), mc)));
			// A jiffy is taken as 1/60 s here, so a second holds 60.
			list12.add(new ConvData(11,"Jiffy",
					InitializeConversions.hedaerSymbol("j"),
					new BigDecimal("60", mc)));
			// A ke is 864 s, so one second is 1/864 ≈ 0.00115741 ke, written as a literal.
			list12.add(new ConvData(11,"Ke (Chinese)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0011574074074074074074074074074074074074074074074074074074074074074074074074074074074074074074074074", mc)));
			list12.add(new ConvData(11,"Kiloseconds",
					InitializeConversions.hedaerSymbol("ks"),
					new BigDecimal("0.001", mc)));
			// A lustrum of five 365-day years is 157 680 000 s, giving ≈ 6.34196E-9. Quinquennial
			// further down carries the same digits at greater length.
			list12.add(new ConvData(11,"Lustre, Lustrum",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("6.3419583967529173008625063419583967529173008625063419583967529173008625063419583967529173009E-9", mc)));
			// A leap year is 366 × 86 400 = 31 622 400 s. Year (leap) near the end divides by the
			// same number.
			list12.add(new ConvData(11,"Leap Year",
					InitializeConversions.hedaerSymbol("yr-leap"),
					BigDecimal.ONE.divide(new BigDecimal("31622400", mc), mc)));
			// A mean year is 365.25 × 86 400 = 31 557 600 s, the same divisor as Year (Julian).
			list12.add(new ConvData(11,"Mean Year",
					InitializeConversions.hedaerSymbol("yr-mean"),
					BigDecimal.ONE.divide(new BigDecimal("31557600", mc), mc)));
			// Written as a plain decimal, so it holds 1E-6 with scale 6.
			list12.add(new ConvData(11,"Megaseconds",
					InitializeConversions.hedaerSymbol("Ms"),
					new BigDecimal("0.000001", mc)));
			list12.add(new ConvData(11,"Metonic cycle, Enneadecaeteris",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1.6677340164371864660049098089443910769559184544775322873305582239299818550539011634112498666E-9", mc)));
			list12.add(new ConvData(11,"Microsecond",
					InitializeConversions.hedaerSymbol("\u03bcs"),
					new BigDecimal("1000000", mc)));
			// A millennium here is 1000 years of 365 days: 1000 × 31 536 000 = 31 536 000 000 s.
			list12.add(new ConvData(11,"Millennium",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					BigDecimal.ONE.divide(new BigDecimal("31536000000", mc), mc)));
			// A milliday is 86.4 s, so one second is ≈ 0.0115741 md.
			list12.add(new ConvData(11,"Milliday",
					InitializeConversions.hedaerSymbol("md"),
					BigDecimal.ONE.divide(new BigDecimal("86.4", mc), mc)));
			list12.add(new ConvData(11,"Millisecond",
					InitializeConversions.hedaerSymbol("ms"),
					new BigDecimal("1000", mc)));
			// A minute is 60 s, so 1/60 = 0.01666… At 200 significant digits, the next digit is a
			// 6, more than half, so the kept value ends in 7: 0.0166…667.
			list12.add(new ConvData(11,"Minute",
					InitializeConversions.hedaerSymbol("min"),
					BigDecimal.ONE.divide(new BigDecimal("60", mc), mc)));
			// A moment is 90 s, so one second is 1/90 ≈ 0.011111 of one.
			list12.add(new ConvData(11,"Moment",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					BigDecimal.ONE.divide(new BigDecimal("90", mc), mc)));
			// A 30-day month is 30 × 86 400 = 2 592 000 s.
			list12.add(new ConvData(11,"Month (30 days)",
					InitializeConversions.hedaerSymbol("mo"),
					BigDecimal.ONE.divide(new BigDecimal("2592000", mc), mc)));
			// The Gregorian average month is 31 556 952 / 12 = 2 629 746 s.
			list12.add(new ConvData(11,"Month (Gregorian average)",
					InitializeConversions.hedaerSymbol("mo"),
					BigDecimal.ONE.divide(new BigDecimal("2629746", mc), mc)));
			// A hollow month of 29 days is 29 × 86 400 = 2 505 600 s.
			list12.add(new ConvData(11,"Month (hollow)",
					InitializeConversions.hedaerSymbol("mo"),
					BigDecimal.ONE.divide(new BigDecimal("2505600", mc), mc)));
			// A sidereal month is 27.321661 days × 86 400 = 2 360 591.5104 s.
			list12.add(new ConvData(11,"Month (sidereal)",
					InitializeConversions.hedaerSymbol("mo"),
					BigDecimal.ONE.divide(new BigDecimal("2360591.5104", mc), mc)));
			// A synodic month is ≈ 29.530589 days ≈ 2 551 443 s, so one second is ≈ 3.91935E-7 of
			// one, given as a literal.
			list12.add(new ConvData(11,"Month (synodic)",
					InitializeConversions.hedaerSymbol("mo"),
					new BigDecimal("3.919350905008890871157221943541130955903935596222575062222929081512774914589603061818875358014E-7", mc)));
			list12.add(new ConvData(11,"Nanosecond",
					InitializeConversions.hedaerSymbol("ns"),
					new BigDecimal("1000000000", mc)));
			// Novennial, Octennial, Septennial and Quindecennial divide by 365-day years: 9, 8, 7
			// and 15 × 31 536 000. Octaeteris uses 2922 days, 252 460 800 s.
			list12.add(new ConvData(11,"Novennial",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					BigDecimal.ONE.divide(new BigDecimal("283824000", mc), mc)));
			list12.add(new ConvData(11,"Octennial",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					BigDecimal.ONE.divide(new BigDecimal("252288000", mc), mc)));
			list12.add(new ConvData(11,"Octaeteris",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					BigDecimal.ONE.divide(new BigDecimal("252460800", mc), mc)));
			list12.add(new ConvData(11,"Picosecond",
					InitializeConversions.hedaerSymbol("ps"),
					new BigDecimal("1000000000000", mc)));
			// The Planck time is ≈ 5.391E-44 s, so one second is ≈ 1.8549E43 of it. The symbol is
			// "t" with a subscript P.
			list12.add(new ConvData(11,"Planck Time",
					InitializeConversions.hedaerSymbol("t" + InitializeConversions.ls("P")),
					new BigDecimal("1.8548883728177238293799479147344912783148710110625542554849049184220093634765059838698907099770735797119729334688638437738816878000281943032668294022065752083039643E43", mc)));
			list12.add(new ConvData(11,"Quindecennial",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					BigDecimal.ONE.divide(new BigDecimal("473040000", mc), mc)));
			list12.add(new ConvData(11,"Quinquennial",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("6.3419583967529173008625063419583967529173008625063419583967529173008625063419583967529173008625063419583967529E-9", mc)));
			// The reference entry of the time table, value exactly 1.
			list12.add(new ConvData(11,"Seconds",
					InitializeConversions.hedaerSymbol("sec"),
					new BigDecimal("1", mc)));
			list12.add(new ConvData(11,"Septennial",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					BigDecimal.ONE.divide(new BigDecimal("220752000", mc), mc)));
			// A shake is 10 ns, so a second holds 10^8 of them.
			list12.add(new ConvData(11,"Shake",
					InitializeConversions.hedaerSymbol("shk"),
					new BigDecimal("100000000", mc)));
			list12.add(new ConvData(11,"Sigma",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1000000", mc)));
			// A week is 7 × 86 400 = 604 800 s.
			list12.add(new ConvData(11,"Week",
					InitializeConversions.hedaerSymbol("wk"),
					BigDecimal.ONE.divide(new BigDecimal("604800", mc), mc)));
			// A common year is 365 × 86 400 = 31 536 000 s.
			list12.add(new ConvData(11,"Year (common)",
					InitializeConversions.hedaerSymbol("yr"),
					BigDecimal.ONE.divide(new BigDecimal("31536000", mc), mc)));
			// A Gregorian year is 365.2425 × 86 400 = 31 556 952 s.
			list12.add(new ConvData(11,"Year (Gregorian)",
					InitializeConversions.hedaerSymbol("yr"),
					BigDecimal.ONE.divide(new BigDecimal("31556952", mc), mc)));
			// A Julian year is 365.25 × 86 400 = 31 557 600 s.
			list12.add(new ConvData(11,"Year (Julian)",
					InitializeConversions.hedaerSymbol("yr"),
					BigDecimal.ONE.divide(new BigDecimal("31557600", mc), mc)));
			list12.add(new ConvData(11,"Year (leap)",
					InitializeConversions.hedaerSymbol("yr"),
					BigDecimal.ONE.divide(new BigDecimal("31622400", mc), mc)));
			// The mean tropical year is taken as 31 556 925.2507328 s. The divisor has seven
			// decimal places, but the quotient is still rounded to 200 digits.
			list12.add(new ConvData(11,"Year (mean tropical)",
					InitializeConversions.hedaerSymbol("yr"),
					BigDecimal.ONE.divide(new BigDecimal("31556925.2507328", mc), mc)));
			list12.add(new ConvData(11,"Year (sidereal)",
					InitializeConversions.hedaerSymbol("yr"),
					BigDecimal.ONE.divide(new BigDecimal("31558149.7635456", mc), mc)));
			// A tropical year of ≈ 31 556 925 s gives ≈ 3.16888E-8 as a literal. It is the last
			// time entry before the list is filed.
			list12.add(new ConvData(11,"Year (tropical)",
					InitializeConversions.hedaerSymbol("yr"),
					new BigDecimal("3.16887653678103025179383916788551744779930651875700938839264333967980200988315999155074908187E-8", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(15), list12);
		}
		/********************************************************************************************************/

		
		/* Volume data  ********************************************************************************************/
		{
			// The volume values count each unit per litre, the Litre entry with value 1. The list
			// is stored under l.get(16), "Volume", and every entry passes 12 first. The name
			// list13 is reused from the angle block, which compiles because each declaration lives
			// in its own brace block.
			List <ConvData> list13 = new ArrayList<ConvData>();
			// An acre-foot is ≈ 1 233 481.84 litres, so one litre is ≈ 8.1071E-7 of one.
			list13.add(new ConvData(12,"Acre-Foot",
					InitializeConversions.hedaerSymbol("ac\u00b7ft"),
					new BigDecimal("8.1071319378991254018452732676773707373862903291913315128621242682130630519109814162733386523E-7", mc)));
			list13.add(new ConvData(12,"Acre-Inch",
					InitializeConversions.hedaerSymbol("ac\u00b7in"),
					new BigDecimal("0.0000097285583254789504822143279212128448848635483950295978154345491218556756622931776995280063827599", mc)));
			list13.add(new ConvData(12,"Attoliter",
					InitializeConversions.hedaerSymbol("aL"),
					new BigDecimal("1E18", mc)));
			// The imperial barrel is ≈ 163.659 l, giving ≈ 0.00611026. The petroleum barrel next,
			// ≈ 158.987 l, gives ≈ 0.00628981.
			list13.add(new ConvData(12,"Barrel (imperial)",
					InitializeConversions.hedaerSymbol("bbl"),
					new BigDecimal("0.0061102568971968829868695467484756742118562936012656541726577735543682104352922572535470652313917625", mc)));
			list13.add(new ConvData(12,"Barrel (petroleum)",
					InitializeConversions.hedaerSymbol("bbl"),
					new BigDecimal("0.0062898107704321051280928552764086311418872900643783195672033982893956694894173034596132090246088598", mc)));
			list13.add(new ConvData(12,"Barrel (US dry)",
					InitializeConversions.hedaerSymbol("bbl"),
					new BigDecimal("0.0086484093739891037298504266521354156677915659556522982934994131667698010371504556641885475599945483", mc)));
			list13.add(new ConvData(12,"Barrel (US fluid)",
					InitializeConversions.hedaerSymbol("bbl"),
					new BigDecimal("0.008386414360576140170790473701878174855849720085837759422937864385860892652556404612817612032811813", mc)));
			// A board foot is ≈ 2.35974 l, so one litre is ≈ 0.423776 of one.
			list13.add(new ConvData(12,"Board foot",
					InitializeConversions.hedaerSymbol("fbm"),
					new BigDecimal("0.4237760006578630830052561242480315231846561680874892808403289597480332318494908205914399580330219278", mc)));
			// A Bath is taken as 22 l, so 1/22 ≈ 0.0454545. It passes a trailing 30, like Cab,
			// Cor, Hin and Homer.
			list13.add(new ConvData(12,"Bath (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.04545454545454545454545454545454545454545454545454545454545454545454545454545454545454545454545454545", mc),30));
			// A bushel of ≈ 35.2391 l gives ≈ 0.0283776, here written with about fifty digits.
			// Bushel (US dry level) carries the same leading digits at greater length.
			list13.add(new ConvData(12,"Bushel",
					InitializeConversions.hedaerSymbol("bsh"),
					new BigDecimal("0.02837759325840174661357171245231933265994107579198", mc)));
			list13.add(new ConvData(12,"Bushel (imperial)",
					InitializeConversions.hedaerSymbol("bu (imp)"),
					new BigDecimal("0.0274961560373859734409129603681405339533533212056954437769599809946569469588151576409617935412629314", mc)));
			list13.add(new ConvData(12,"Bushel (US dry heaped)",
					InitializeConversions.hedaerSymbol("bu (US)"),
					new BigDecimal("0.0227020746067213972908573699618554661279528606335872830204359595627707277225199461184949373449856893", mc)));
			list13.add(new ConvData(12,"Bushel (US dry level)",
					InitializeConversions.hedaerSymbol("bu (US)"),
					new BigDecimal("0.0283775932584017466135717124523193326599410757919841037755449494534634096531499326481186716812321117", mc)));
			list13.add(new ConvData(12,"Cab (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.81818181818181818181818181818181818181818181818181818181818181818181818181818181818181818181818181818", mc),30));
			// CCF is 100 ft³ ≈ 2831.68 l, giving ≈ 0.000353147. Hundred-Cubic Foot carries the
			// same digits.
			list13.add(new ConvData(12,"Centum Cubic Feet (CCF)",
					InitializeConversions.hedaerSymbol("ccf"),
					new BigDecimal("0.0003531466672148859025043801035400262693205468067395744007002741331233610265412423504928666316941849398", mc)));
			list13.add(new ConvData(12,"Butt, pipe",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0020966035901440350426976184254695437139624300214594398557344660964652231631391011532044030082029533", mc)));
			// 100 centilitres per litre.
			list13.add(new ConvData(12,"Centiliter",
					InitializeConversions.hedaerSymbol("cL"),
					new BigDecimal("100", mc)));
			list13.add(new ConvData(12,"Cor (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.004545454545454545454545454545454545454545454545454545454545454545454545454545454545454545454545454545", mc),30));
			list13.add(new ConvData(12,"Coomb",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0068740390093464933602282400920351334883383303014238609442399952486642367397037894102404483853157329", mc)));
			list13.add(new ConvData(12,"Cord (firewood)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.000275895833761629611331546955890645522906677192765292500547089166502625801985345586322552056011082", mc)));
			list13.add(new ConvData(12,"Cord (Foot)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0022071666700930368906523756471251641832534175421223400043767133320210064158827646905804164480886559", mc)));
			// A litre is 1000 cm³. ss("3") makes the symbol "cm<sup><small>3</small></sup>".
			list13.add(new ConvData(12,"Cubic Centimeter",
					InitializeConversions.hedaerSymbol("cm" + InitializeConversions.ss("3")),
					new BigDecimal("1000", mc)));
			// A cubic decimetre is one litre, so its value is 1, matching the reference entry.
			list13.add(new ConvData(12,"Cubic Decimetre",
					InitializeConversions.hedaerSymbol("dm" + InitializeConversions.ss("3")),
					new BigDecimal("1", mc)));
			// A cubic dekametre is 1000 m³ = 10^6 l, so one litre is 0.000001 of one.
			list13.add(new ConvData(12,"Cubic Dekametre",
					InitializeConversions.hedaerSymbol("dam" + InitializeConversions.ss("3")),
					new BigDecimal("0.000001", mc)));
			list13.add(new ConvData(12,"Cubic Fathom",
					InitializeConversions.hedaerSymbol("cu fm" + InitializeConversions.ss("3")),
					new BigDecimal("0.0001634938274142990289372130108981603098706235216386918521760528394089634382135381252281789961547152", mc)));
			// A cubic foot is 0.3048³ = 0.028316846592 m³ = 28.316846592 l, with reciprocal ≈
			// 0.0353146667. Timber Foot near the end uses the same digits.
			list13.add(new ConvData(12,"Cubic Foot",
					InitializeConversions.hedaerSymbol("ft" + InitializeConversions.ss("3")),
					new BigDecimal("0.035314666721488590250438010354002626932054680673957440070027413312336102654124235049286663169418494", mc)));
			// A cubic inch is 0.016387064 l, so one litre is ≈ 61.0237 in³.
			list13.add(new ConvData(12,"Cubic Inch",
					InitializeConversions.hedaerSymbol("in" + InitializeConversions.ss("3")),
					new BigDecimal("61.0237440947322839527568818917165393385904882045984564410073702037167853863266781651673539567551576048", mc)));
			list13.add(new ConvData(12,"Cubic Kilometer",
					InitializeConversions.hedaerSymbol("km" + InitializeConversions.ss("3")),
					new BigDecimal("1E-12", mc)));
			// A cubic metre holds 1000 litres, so one litre is 0.001 m³.
			list13.add(new ConvData(12,"Cubic Meter",
					InitializeConversions.hedaerSymbol("m" + InitializeConversions.ss("3")),
					new BigDecimal("0.001", mc)));
			// This symbol uses the micro sign escape (U+00B5), while other micro units here use
			// the Greek mu (U+03BC). They look alike but are different characters, so a text
			// search for one will not find the other. One litre is 10^15 cubic micrometres.
			list13.add(new ConvData(12,"Cubic Micrometre",
					InitializeConversions.hedaerSymbol("\u00b5m" + InitializeConversions.ss("3")),
					new BigDecimal("1000000000000000", mc)));
			list13.add(new ConvData(12,"Cubic Mile",
					InitializeConversions.hedaerSymbol("cu mi"),
					new BigDecimal("2.399127585789277166739249901656418897190545196848760509251338857780854359585399330099828E-13", mc)));
			// One litre is 10^6 mm³.
			list13.add(new ConvData(12,"Cubic Millimetre",
					InitializeConversions.hedaerSymbol("mm" + InitializeConversions.ss("3")),
					new BigDecimal("1000000", mc)));
			// One litre is 10^-3 m³ = 10^24 cubic nanometres.
			list13.add(new ConvData(12,"Cubic Nanometre",
					InitializeConversions.hedaerSymbol("nm" + InitializeConversions.ss("3")),
					new BigDecimal("1E24", mc)));
			// A cubic yard is 764.554857984 l, so one litre is ≈ 0.00130795 yd³.
			list13.add(new ConvData(12,"Cubic Yard",
					InitializeConversions.hedaerSymbol("yd" + InitializeConversions.ss("3")),
					new BigDecimal("0.001307950619314392231497704087185282478964988173109534817408422715271707505708305001825431969237722", mc)));
			// A metric cup is 250 ml, so four fit in a litre.
			list13.add(new ConvData(12,"Cup (metric)",
					InitializeConversions.hedaerSymbol("c"),
					new BigDecimal("4", mc)));
			// A US customary cup is 236.5882365 ml, giving ≈ 4.22675. The labelling cup next is
			// 240 ml, giving 1000/240 ≈ 4.16667.
			list13.add(new ConvData(12,"Cup (US customary)",
					InitializeConversions.hedaerSymbol("c (US)"),
					new BigDecimal("4.2267528377303746460783987457466001273482589232622307491606836504738898968884279248600764645371537735", mc)));
			list13.add(new ConvData(12,"Cup (US food nutrition labeling)",
					InitializeConversions.hedaerSymbol("c (US)"),
					new BigDecimal("4.1666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666667", mc)));
			// A UK breakfast cup is 284.130625 ml, giving ≈ 3.51951.
			list13.add(new ConvData(12,"Cup (breakfast; UK)",
					InitializeConversions.hedaerSymbol("c (UK)"),
					new BigDecimal("3.5195079727854046004368589271219883460292251143290168034508775673160892107283401780431095732816552246", mc)));
			list13.add(new ConvData(12,"Cup (Canadian)",
					InitializeConversions.hedaerSymbol("c (CA)"),
					new BigDecimal("4.3993849659817557505460736589024854325365313929112710043135969591451115134104252225538869666020690307", mc)));
			list13.add(new ConvData(12,"Dash (imperial)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("2702.9821230991907331355076560296870497504448878046849050502739716987565138393652567371081522803112124925", mc)));
			list13.add(new ConvData(12,"Dash (US)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("3246.1461793769277281882102367333888978034628530653932153554050435639474408103126462925387247645340980425", mc)));
			list13.add(new ConvData(12,"Deciliter",
					InitializeConversions.hedaerSymbol("dL"),
					new BigDecimal("10", mc)));
			list13.add(new ConvData(12,"Decistere",
					InitializeConversions.hedaerSymbol("ds"),
					new BigDecimal("0.01", mc)));
			list13.add(new ConvData(12,"Dekalitre",
					InitializeConversions.hedaerSymbol("daL"),
					new BigDecimal("0.1", mc)));
			list13.add(new ConvData(12,"Dekastere",
					InitializeConversions.hedaerSymbol("dks"),
					new BigDecimal("0.0001", mc)));
			list13.add(new ConvData(12,"Dessertspoon (imperial)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("84.46819134684971041048461425092772030470140274389640328282106161558614105748016427303462975875972539", mc)));
			list13.add(new ConvData(12,"Drop (imperial)",
					InitializeConversions.hedaerSymbol("gtt (imp)"),
					new BigDecimal("10136.1829616219652492581537101113264365641683292675683939385273938703369268976197127641555710511670468469", mc)));
			// A medical drop is 1/12 ml, so 12 000 per litre. The metric drop after it is 0.05 ml,
			// so 20 000.
			list13.add(new ConvData(12,"Drop (medical)",
					InitializeConversions.hedaerSymbol("gtt (med)"),
					new BigDecimal("12000", mc)));
			list13.add(new ConvData(12,"Drop (metric)",
					InitializeConversions.hedaerSymbol("gtt"),
					new BigDecimal("20000", mc)));
			list13.add(new ConvData(12,"Drop (US)",
					InitializeConversions.hedaerSymbol("gtt (US)"),
					new BigDecimal("12173.0481726634789807057883877502083667629856989952245575827689133648029030386724235970202178670028676595", mc)));
			list13.add(new ConvData(12,"Exaliter",
					InitializeConversions.hedaerSymbol("El"),
					new BigDecimal("1E-18", mc)));
			list13.add(new ConvData(12,"Femtoliter",
					InitializeConversions.hedaerSymbol("fl"),
					new BigDecimal("1E15", mc)));
			list13.add(new ConvData(12,"Fifth",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1.3208602617907420768994996080458125397963309135194471091127136407730905927776337265187738951678605542", mc)));
			list13.add(new ConvData(12,"Firkin",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0244410275887875319474781869939026968474251744050626166906310942174728417411690290141882609255670502", mc)));
			list13.add(new ConvData(12,"Fluid Drachm (imperial)",
					InitializeConversions.hedaerSymbol("fl dr"),
					new BigDecimal("281.560637822832368034948714169759067682338009146321344276070205385287136858267214243448765862532417968", mc)));
			list13.add(new ConvData(12,"Fluid Dram (US)",
					InitializeConversions.hedaerSymbol("fl dr"),
					new BigDecimal("270.5121816147439773490175197277824081502885710887827679462837536303289534008593871910448937303778415035", mc)));
			list13.add(new ConvData(12,"Fluid Scruple (imperial)",
					InitializeConversions.hedaerSymbol("fl s"),
					new BigDecimal("844.6819134684971041048461425092772030470140274389640328282106161558614105748016427303462975875972539039", mc)));
			list13.add(new ConvData(12,"Gallon (beer)",
					InitializeConversions.hedaerSymbol("beer gl"),
					new BigDecimal("0.2163962556550790211090669570628246075836542134914838880886786177436765439231442488126501913360111972", mc)));
			// The imperial gallon is 4.54609 l, so one litre is ≈ 0.219969 of one.
			list13.add(new ConvData(12,"Gallon (UK; imperial)",
					InitializeConversions.hedaerSymbol("gl imp"),
					new BigDecimal("0.2199692482990877875273036829451242716268265696455635502156798479572555756705212611276943483301034515", mc)));
			list13.add(new ConvData(12,"Gallon (US dry)",
					InitializeConversions.hedaerSymbol("gal US"),
					new BigDecimal("0.2270207460672139729085736996185546612795286063358728302043595956277072772251994611849493734498568935", mc)));
			// The US fluid gallon is 231 in³ = 3.785411784 l, with reciprocal ≈ 0.264172.
			list13.add(new ConvData(12,"Gallon (US fluid; Wine)",
					InitializeConversions.hedaerSymbol("gal US"),
					new BigDecimal("0.2641720523581484153798999216091625079592661827038894218225427281546181185555267453037547790335721108", mc)));
			list13.add(new ConvData(12,"Gigaliter",
					InitializeConversions.hedaerSymbol("Gl"),
					new BigDecimal("1E-9", mc)));
			// An imperial gill is ≈ 142.065 ml, so one litre is ≈ 7.039 gills.
			list13.add(new ConvData(12,"Gill (imperial); Noggin",
					InitializeConversions.hedaerSymbol("gi imp"),
					new BigDecimal("7.0390159455708092008737178542439766920584502286580336069017551346321784214566803560862191465633104492", mc)));
			list13.add(new ConvData(12,"Gill (US)",
					InitializeConversions.hedaerSymbol("gi US"),
					new BigDecimal("8.453505675460749292156797491493200254696517846524461498321367300947779793776855849720152929074307547", mc)));
			// A hectolitre is 100 l, so one litre is 0.01 hL.
			list13.add(new ConvData(12,"Hectoliter",
					InitializeConversions.hedaerSymbol("hL"),
					new BigDecimal("0.01", mc)));
			list13.add(new ConvData(12,"Hin (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.2727272727272727272727272727272727272727272727272727272727272727272727272727272727272727272727272727", mc),30));
			list13.add(new ConvData(12,"Hogshead (imperial)",
					InitializeConversions.hedaerSymbol("hhd imp"),
					new BigDecimal("0.0030551284485984414934347733742378371059281468006328270863288867771841052176461286267735326156958813", mc)));
			list13.add(new ConvData(12,"Hogshead (US)",
					InitializeConversions.hedaerSymbol("hhd US"),
					new BigDecimal("0.0041932071802880700853952368509390874279248600429188797114689321929304463262782023064088060164059065", mc)));
			list13.add(new ConvData(12,"Homer (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.004545454545454545454545454545454545454545454545454545454545454545454545454545454545454545454545454545", mc),30));
			list13.add(new ConvData(12,"Hundred-Cubic Foot",
					InitializeConversions.hedaerSymbol("100 ft" + InitializeConversions.ss("3")),
					new BigDecimal("0.00035314666721488590250438010354002626932054680673957440070027413312336102654124235049286663169418494", mc)));
			list13.add(new ConvData(12,"Jigger (bartending)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("22.5426818012286647790847933106485340125240475907318973288569794691940794500716155992537411441981534586", mc)));
			list13.add(new ConvData(12,"Kilderkin",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0122205137943937659737390934969513484237125872025313083453155471087364208705845145070941304627835251", mc)));
			list13.add(new ConvData(12,"Kiloliter",
					InitializeConversions.hedaerSymbol("kl"),
					new BigDecimal("0.001", mc)));
			// A lambda is a microlitre, 10^6 per litre. The symbol is the Greek small lambda
			// escape (U+03BB).
			list13.add(new ConvData(12,"Lambda",
					InitializeConversions.hedaerSymbol("\u03bb"),
					new BigDecimal("1000000", mc)));
			list13.add(new ConvData(12,"Last",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0003437019504673246680114120046017566744169165150711930472119997624332118369851894705120224192657866", mc)));
			list13.add(new ConvData(12,"Load",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0007062933344297718050087602070800525386410936134791488014005482662467220530824847009857332633883699", mc)));
			// The reference entry of the volume table, value exactly 1.
			list13.add(new ConvData(12,"Litre",
					InitializeConversions.hedaerSymbol("l"),
					new BigDecimal("1", mc)));
			// Log (Biblical) passes a trailing 15 where the other Biblical volume units pass 30.
			// Its literal has 20 significant digits.
			list13.add(new ConvData(12,"Log (Biblical)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("3.2727272727272251239", mc),15));
			list13.add(new ConvData(12,"Megaliter",
					InitializeConversions.hedaerSymbol("Ml"),
					new BigDecimal("1E-6", mc)));
			list13.add(new ConvData(12,"Microliter",
					InitializeConversions.hedaerSymbol("\u03bcl"),
					new BigDecimal("1000000", mc)));
			// 1000 millilitres per litre.
			list13.add(new ConvData(12,"Milliliter",
					InitializeConversions.hedaerSymbol("ml"),
					new BigDecimal("1000", mc)));
			list13.add(new ConvData(12,"Minim (imperial)",
					InitializeConversions.hedaerSymbol("min imp"),
					new BigDecimal("16893.6382693699420820969228501855440609402805487792806565642123231172282114960328546069259517519450780781", mc)));
			list13.add(new ConvData(12,"Minim (US)",
					InitializeConversions.hedaerSymbol("min US"),
					new BigDecimal("16230.7308968846386409410511836669444890173142653269660767770252178197372040515632314626936238226704902126", mc)));
			list13.add(new ConvData(12,"Nanoliter",
					InitializeConversions.hedaerSymbol("nl"),
					new BigDecimal("1000000000", mc)));
			// The imperial fluid ounce is 28.4130625 ml, giving ≈ 35.1951. The US one next is
			// 29.5735295625 ml, giving ≈ 33.8140. The labelling ounce after that is 30 ml, giving
			// 33.333…
			list13.add(new ConvData(12,"Ounce (fluid imperial)",
					InitializeConversions.hedaerSymbol("fl oz (imp)"),
					new BigDecimal("35.195079727854046004368589271219883460292251143290168034508775673160892107283401780431095732816552246", mc)));
			list13.add(new ConvData(12,"Ounce (fluid US customary)",
					InitializeConversions.hedaerSymbol("US fl oz"),
					new BigDecimal("33.8140227018429971686271899659728010187860713860978459932854692037911191751074233988806117162972301879", mc)));
			list13.add(new ConvData(12,"Ounce (fluid US food nutrition labeling)",
					InitializeConversions.hedaerSymbol("US fl oz"),
					new BigDecimal("33.3333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333", mc)));
			list13.add(new ConvData(12,"Peck (imperial; UK)",
					InitializeConversions.hedaerSymbol("pk"),
					new BigDecimal("0.1099846241495438937636518414725621358134132848227817751078399239786277878352606305638471741650517258", mc)));
			list13.add(new ConvData(12,"Peck (US dry)",
					InitializeConversions.hedaerSymbol("peck"),
					new BigDecimal("0.1135103730336069864542868498092773306397643031679364151021797978138536386125997305924746867249284467", mc)));
			list13.add(new ConvData(12,"Perch",
					InitializeConversions.hedaerSymbol("per"),
					new BigDecimal("0.0014268552210702460707247680951112172497799870979376743462637338712054990971363327292641076028047876", mc)));
			list13.add(new ConvData(12,"Petaliter",
					InitializeConversions.hedaerSymbol("Pl"),
					new BigDecimal("1E-15", mc)));
			list13.add(new ConvData(12,"Picoliter",
					InitializeConversions.hedaerSymbol("pl"),
					new BigDecimal("1000000000000", mc)));
			list13.add(new ConvData(12,"Pinch (imperial)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1351.4910615495953665677538280148435248752224439023424525251369858493782569196826283685540761401556062462", mc)));
			list13.add(new ConvData(12,"Pinch (US)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("1623.0730896884638640941051183666944489017314265326966076777025217819737204051563231462693623822670490213", mc)));
			// The imperial pint is 568.26125 ml, so one litre is ≈ 1.75975 pints.
			list13.add(new ConvData(12,"Pint (imperial)",
					InitializeConversions.hedaerSymbol("pt (imp)"),
					new BigDecimal("1.759753986392702300218429463560994173014612557164508401725438783658044605364170089021554786640827612", mc)));
			list13.add(new ConvData(12,"Pint (US dry)",
					InitializeConversions.hedaerSymbol("pt (US dry)"),
					new BigDecimal("1.816165968537711783268589596948437290236228850686982641634876765021658217801595689479594987598855148", mc)));
			// The US fluid pint is ≈ 473.176 ml, so one litre is ≈ 2.11338 pints.
			list13.add(new ConvData(12,"Pint (US fluid)",
					InitializeConversions.hedaerSymbol("pt (US fl)"),
					new BigDecimal("2.113376418865187323039199372873300063674129461631115374580341825236944948444213962430038232268576887", mc)));
			list13.add(new ConvData(12,"Pony",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("45.0853636024573295581695866212970680250480951814637946577139589383881589001432311985074822883963069173", mc)));
			list13.add(new ConvData(12,"Pottle, Quartern",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.4399384965981755750546073658902485432536531392911271004313596959145111513410425222553886966602069031", mc)));
			// The imperial quart is 1.1365225 l, so one litre is ≈ 0.879877 quarts.
			list13.add(new ConvData(12,"Quart (imperial)",
					InitializeConversions.hedaerSymbol("qt (imp)"),
					new BigDecimal("0.8798769931963511501092147317804970865073062785822542008627193918290223026820850445107773933204138061", mc)));
			list13.add(new ConvData(12,"Quart (US dry)",
					InitializeConversions.hedaerSymbol("qt (US)"),
					new BigDecimal("0.9080829842688558916342947984742186451181144253434913208174383825108291089007978447397974937994275738", mc)));
			list13.add(new ConvData(12,"Quart (US fluid)",
					InitializeConversions.hedaerSymbol("qt (US)"),
					new BigDecimal("1.056688209432593661519599686436650031837064730815557687290170912618472474222106981215019116134288443", mc)));
			list13.add(new ConvData(12,"Quarter, Pail",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0034370195046732466801141200460175667441691651507119304721199976243321183698518947051202241926578664", mc)));
			list13.add(new ConvData(12,"Register Ton",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0003531466672148859025043801035400262693205468067395744007002741331233610265412423504928666316941849", mc)));
			list13.add(new ConvData(12,"Sack (imperial), Bag",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0091653853457953244803043201227135113177844404018984812589866603315523156529383858803205978470876438", mc)));
			list13.add(new ConvData(12,"Sack (US)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0094591977528005822045239041507731108866470252639947012585149831511544698843833108827062238937440372", mc)));
			list13.add(new ConvData(12,"Seam",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0034370195046732466801141200460175667441691651507119304721199976243321183698518947051202241926578664", mc)));
			list13.add(new ConvData(12,"Shot (US)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("22.5426818012286647790847933106485340125240475907318973288569794691940794500716155992537411441981534586", mc)));
			list13.add(new ConvData(12,"Strike (imperial)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0137480780186929867204564801840702669766766606028477218884799904973284734794075788204808967706314657", mc)));
			list13.add(new ConvData(12,"Strike (US)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0141887966292008733067858562261596663299705378959920518877724747267317048265749663240593358406160558", mc)));
			// A stere is one cubic metre, 1000 l, so one litre is 0.001 stere.
			list13.add(new ConvData(12,"Stere",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.001", mc)));
			// The Australian metric tablespoon is 20 ml, so 50 per litre. The metric tablespoon
			// further down is 15 ml, so 66.67.
			list13.add(new ConvData(12,"Tablespoon (Australian metric)",
					InitializeConversions.hedaerSymbol("tbsp"),
					new BigDecimal("50", mc)));
			list13.add(new ConvData(12,"Tablespoon (Canadian)",
					InitializeConversions.hedaerSymbol("tbsp"),
					new BigDecimal("70.390159455708092008737178542439766920584502286580336069017551346321784214566803560862191465633104492", mc)));
			list13.add(new ConvData(12,"Tablespoon (imperial)",
					InitializeConversions.hedaerSymbol("tbsp"),
					new BigDecimal("56.3121275645664736069897428339518135364676018292642688552140410770574273716534428486897531725064835936", mc)));
			list13.add(new ConvData(12,"Tablespoon (metric)",
					InitializeConversions.hedaerSymbol("tbsp"),
					new BigDecimal("66.6666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666667", mc)));
			list13.add(new ConvData(12,"Tablespoon (US customary)",
					InitializeConversions.hedaerSymbol("tbsp"),
					new BigDecimal("67.6280454036859943372543799319456020375721427721956919865709384075822383502148467977612234325944603759", mc)));
			list13.add(new ConvData(12,"Tablespoon (US food nutrition labeling)",
					InitializeConversions.hedaerSymbol("tbsp"),
					new BigDecimal("66.6666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666666667", mc)));
			list13.add(new ConvData(12,"Taza (Spanish)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("4.226752837730374646078398745746600127348258923262230749160683650473889896888427924860076464537153773", mc)));
			list13.add(new ConvData(12,"Teaspoon (Canadian)",
					InitializeConversions.hedaerSymbol("tsp"),
					new BigDecimal("211.170478367124276026211535627319300761753506859741008207052654038965352643700410682586574396899313476", mc)));
			list13.add(new ConvData(12,"Teaspoon (imperial)",
					InitializeConversions.hedaerSymbol("tsp"),
					new BigDecimal("168.9363826936994208209692285018554406094028054877928065656421232311722821149603285460692595175194507808", mc)));
			// A metric teaspoon is 5 ml, so 200 per litre.
			list13.add(new ConvData(12,"Teaspoon (metric)",
					InitializeConversions.hedaerSymbol("tsp"),
					new BigDecimal("200", mc)));
			list13.add(new ConvData(12,"Teaspoon (US customary)",
					InitializeConversions.hedaerSymbol("tsp"),
					new BigDecimal("202.8841362110579830117631397958368061127164283165870759597128152227467150506445403932836702977833811277", mc)));
			list13.add(new ConvData(12,"Teaspoon (US food nutrition labeling)",
					InitializeConversions.hedaerSymbol("tsp"),
					new BigDecimal("200", mc)));
			list13.add(new ConvData(12,"Teraliter",
					InitializeConversions.hedaerSymbol("Tl"),
					new BigDecimal("1E-12", mc)));
			list13.add(new ConvData(12,"Timber Foot",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.035314666721488590250438010354002626932054680673957440070027413312336102654124235049286663169418494", mc)));
			// A displacement ton is 35 ft³ ≈ 991.09 l, so one litre is ≈ 0.00100899 of one.
			list13.add(new ConvData(12,"Ton (displacement)",
					InitializeConversions.hedaerSymbol("DT"),
					new BigDecimal("0.0010089904777568168642982288672572179123444194478273554305722118089238886472606924299796189476976713", mc)));
			list13.add(new ConvData(12,"Ton (freight)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0008828666680372147562609502588500656733013670168489360017506853328084025663531058762321665792354623", mc)));
			list13.add(new ConvData(12,"Ton (water)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0009820055727637847657468914417193047840483329002034087063199993212377481056719699157486354836165333", mc)));
			list13.add(new ConvData(12,"Tun",
					InitializeConversions.hedaerSymbol("tun"),
					new BigDecimal("0.0010483017950720175213488092127347718569812150107297199278672330482326115815695505766022015041014766", mc)));
			// The last volume entry. After it the list is stored under l.get(16).
			list13.add(new ConvData(12,"Wey (US)",
					/*Empty String to fill the void col */InitializeConversions.hedaerSymbol(""),
					new BigDecimal("0.0007094398314600436653392928113079833164985268947996025943886237363365852413287483162029667920308028", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(16), list13);
		}
		/********************************************************************************************************/

		
		/* Pressure data  ********************************************************************************************/
		{
			// The pressure values count each unit per bar, the entry with value 1. The list is
			// stored under l.get(12), "Pressure", and every entry passes 16 first. The block comes
			// after volume in the source, but its slot comes from the list index, not from where
			// it sits.
			List <ConvData> list14 = new ArrayList<ConvData>();
			// A standard atmosphere is 101 325 Pa = 1.01325 bar, so one bar is 1/1.01325 ≈
			// 0.986923 atm.
			list14.add(new ConvData(16,"Atmosphere (standard)",
					InitializeConversions.hedaerSymbol("atm"),
					new BigDecimal("0.9869232667160128300024673081667900320750061682704169750801875154206760424377004687885516901060942512", mc)));
			// A technical atmosphere is 1 kgf/cm² = 98 066.5 Pa, giving ≈ 1.01972. Kilogram-force
			// per Square centimeter carries the same literal.
			list14.add(new ConvData(16,"Atmosphere (technical)",
					InitializeConversions.hedaerSymbol("at"),
					new BigDecimal("1.01971621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			// One bar is 10^5 Pa = 10^23 attopascals.
			list14.add(new ConvData(16,"Attopascal",
					InitializeConversions.hedaerSymbol("aPa"),
					new BigDecimal("1E23", mc)));
			// The reference entry of the pressure table, value exactly 1.
			list14.add(new ConvData(16,"Bar",
					InitializeConversions.hedaerSymbol("bar"),
					new BigDecimal("1", mc)));
			// A centimetre of mercury is ≈ 1333.224 Pa, so 100 000 / 1333.224 ≈ 75.006.
			list14.add(new ConvData(16,"Centimeter mercury (0\u00b0C)",
					InitializeConversions.hedaerSymbol("cmHg"),
					new BigDecimal("75.00615758456563339512712250660681735137378540319623183519481831955311749245425856822892538058890265", mc)));
			// A centimetre of water is 98.0665 Pa, so 100 000 / 98.0665 ≈ 1019.716. ls("2")
			// subscripts the 2 of H2O, giving "cmH<sub><small>2</small></sub>O", whereas ss("2")
			// is kept for squared units.
			list14.add(new ConvData(16,"Centimeter water (4\u00b0C)",
					InitializeConversions.hedaerSymbol("cmH" + InitializeConversions.ls("2") + "O"),
					new BigDecimal("1019.71621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			// 10^5 Pa is 10^7 centipascals.
			list14.add(new ConvData(16,"Centipascal",
					InitializeConversions.hedaerSymbol("cPa"),
					new BigDecimal("10000000", mc)));
			list14.add(new ConvData(16,"Decipascal",
					InitializeConversions.hedaerSymbol("dPa"),
					new BigDecimal("1000000", mc)));
			list14.add(new ConvData(16,"Dekapascal",
					InitializeConversions.hedaerSymbol("daPa"),
					new BigDecimal("10000", mc)));
			list14.add(new ConvData(16,"Dyne per Square centimeter",
					InitializeConversions.hedaerSymbol("dyn/cm" + InitializeConversions.ss("2")),
					new BigDecimal("1000000", mc)));
			// An exapascal is 10^18 Pa, so one bar is 10^5 / 10^18 = 1E-13 EPa.
			list14.add(new ConvData(16,"Exapascal",
					InitializeConversions.hedaerSymbol("EPa"),
					new BigDecimal("1E-13", mc)));
			list14.add(new ConvData(16,"Femtopascal",
					InitializeConversions.hedaerSymbol("fPa"),
					new BigDecimal("1E20", mc)));
			list14.add(new ConvData(16,"Foot of Mercury",
					InitializeConversions.hedaerSymbol("ftHg"),
					new BigDecimal("2.460872133083964957180824884339009745053647012501230436066541982478590412442169504872526823506250615", mc)));
			list14.add(new ConvData(16,"Foot water (39.2\u00b0F)",
					InitializeConversions.hedaerSymbol("ftH" + InitializeConversions.ls("2") + "O"),
					new BigDecimal("33.456229215317599983941009976647552007708315211209175036300008698619595982575995824662593928363522", mc)));
			list14.add(new ConvData(16,"Foot water (60\u00b0F)",
					InitializeConversions.hedaerSymbol("ftH" + InitializeConversions.ls("2") + "O"),
					new BigDecimal("33.48872099876761506724535176552537105502866634517494507849756202111128971762310453839146975298719391", mc)));
			// A gigapascal is 10^9 Pa, so 10^5 / 10^9 = 0.0001.
			list14.add(new ConvData(16,"Gigapascal",
					InitializeConversions.hedaerSymbol("GPa"),
					new BigDecimal("0.0001", mc)));
			// 10^5 Pa is 1000 hectopascals. Millibar below has the same value.
			list14.add(new ConvData(16,"Hectopascal",
					InitializeConversions.hedaerSymbol("hPa"),
					new BigDecimal("1000", mc)));
			// The conventional inch of mercury is ≈ 3386.389 Pa, so one bar is ≈ 29.53 inHg.
			list14.add(new ConvData(16,"Inch mercury (conventional)",
					InitializeConversions.hedaerSymbol("inHg"),
					new BigDecimal("29.52998016471232336273239725264876539582428362482868920256946263409194868043807134974747437462146257", mc)));
			list14.add(new ConvData(16,"Inch mercury (32\u00b0F)",
					InitializeConversions.hedaerSymbol("inHg"),
					new BigDecimal("29.53005864669647233919406563941435987691871556056910329023913441492094803300279354354797748628328776", mc)));
			list14.add(new ConvData(16,"Inch mercury (60\u00b0F)",
					InitializeConversions.hedaerSymbol("inHg"),
					new BigDecimal("29.61339710084842382693930734264181115536668788960125560803707597317026222663132801279298754756651909", mc)));
			list14.add(new ConvData(16,"Inch water (39.2\u00b0F)",
					InitializeConversions.hedaerSymbol("inH" + InitializeConversions.ls("2") + "O"),
					new BigDecimal("401.4742133112790165487670726909210621401787363197661814181675111007619980568648075734095599039673682", mc)));
			list14.add(new ConvData(16,"Inch water (60\u00b0F)",
					InitializeConversions.hedaerSymbol("inH" + InitializeConversions.ls("2") + "O"),
					new BigDecimal("401.864651985211380806944221186304452660343996142099340941970744253335476611477254460697637035846327", mc)));
			list14.add(new ConvData(16,"Kilogram-force per Square centimeter",
					InitializeConversions.hedaerSymbol("kgf/cm" + InitializeConversions.ss("2")),
					new BigDecimal("1.01971621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			list14.add(new ConvData(16,"Kilogram-force per Square meter",
					InitializeConversions.hedaerSymbol("kg/m" + InitializeConversions.ss("2")),
					new BigDecimal("10197.1621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			list14.add(new ConvData(16,"Kilogram-force per Square millimeter",
					InitializeConversions.hedaerSymbol("kg/mm" + InitializeConversions.ss("2")),
					new BigDecimal("0.0101971621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			// A kilonewton per square metre is a kilopascal, so both carry 100.
			list14.add(new ConvData(16,"Kilonewton per Square meter",
					InitializeConversions.hedaerSymbol("kN/m" + InitializeConversions.ss("2")),
					new BigDecimal("100", mc)));
			list14.add(new ConvData(16,"Kilopascal",
					InitializeConversions.hedaerSymbol("kPa"),
					new BigDecimal("100", mc)));
			// The kilopound per square foot is the pound-per-square-foot value divided by 1000, ≈
			// 2.08854.
			list14.add(new ConvData(16,"Kilopound per Square foot",
					InitializeConversions.hedaerSymbol("psf"),
					new BigDecimal("2.08854342331501269822107080249719326449284410363165192951025095730590743636360193192111937901604491", mc)));
			// The ksi is the psi value divided by 1000, ≈ 0.0145038.
			list14.add(new ConvData(16,"Kilopound per Square inch",
					InitializeConversions.hedaerSymbol("ksi"),
					new BigDecimal("0.01450377377302092151542410279511939767008919516410869395493229831462435719696945786056332902094475632", mc)));
			list14.add(new ConvData(16,"Megapascal",
					InitializeConversions.hedaerSymbol("MPa"),
					new BigDecimal("0.1", mc)));
			list14.add(new ConvData(16,"Megapound per Square foot",
					InitializeConversions.hedaerSymbol("Mpsf"),
					new BigDecimal("0.00208854342331501269822107080249719326449284410363165192951025095730590743636360193192111937901604491", mc)));
			list14.add(new ConvData(16,"Megapound per Square inch",
					InitializeConversions.hedaerSymbol("Mpsi"),
					new BigDecimal("1.450377377302092151542410279511939767008919516410869395493229831462435719696945786056332902094475632E-5", mc)));
			// A microbar is 10^-6 bar, so one bar is 10^6 μbar. The symbol uses the Greek mu
			// escape.
			list14.add(new ConvData(16,"Microbar",
					InitializeConversions.hedaerSymbol("\u03bcbar"),
					new BigDecimal("1000000", mc)));
			// One bar is 10^5 Pa = 10^11 micropascals.
			list14.add(new ConvData(16,"Micropascal",
					InitializeConversions.hedaerSymbol("\u03bcPa"),
					new BigDecimal("100000000000", mc)));
			list14.add(new ConvData(16,"Millibar",
					InitializeConversions.hedaerSymbol("mbar"),
					new BigDecimal("1000", mc)));
			// A millimetre of mercury is ≈ 133.3224 Pa, so one bar is ≈ 750.0616 mmHg.
			list14.add(new ConvData(16,"Millimeter mercury (0\u00b0C)",
					InitializeConversions.hedaerSymbol("mmHg"),
					new BigDecimal("750.0615758456563339512712250660681735137378540319623183519481831955311749245425856822892538058890265", mc)));
			list14.add(new ConvData(16,"Millimeter water (3.98\u00b0C)",
					InitializeConversions.hedaerSymbol("mmH" + InitializeConversions.ls("2") + "O"),
					new BigDecimal("10197.44288922109891723551402250371696793312109055533234486120260483481162263750741863970190834946229", mc)));
			list14.add(new ConvData(16,"Millimeter water (4\u00b0C)",
					InitializeConversions.hedaerSymbol("mmH" + InitializeConversions.ls("2") + "O"),
					new BigDecimal("10197.1621297792824257009274318957034257366174993499309142265707453615658762166489066092906344164419", mc)));
			list14.add(new ConvData(16,"Millipascal",
					InitializeConversions.hedaerSymbol("mPa"),
					new BigDecimal("100000000", mc)));
			list14.add(new ConvData(16,"Nanopascal",
					InitializeConversions.hedaerSymbol("nPa"),
					new BigDecimal("1E14", mc)));
			list14.add(new ConvData(16,"Newton per Square centimeter",
					InitializeConversions.hedaerSymbol("N/cm" + InitializeConversions.ss("2")),
					new BigDecimal("10", mc)));
			// A newton per square metre is a pascal, so one bar is 100 000 of them, the same as
			// Pascal below.
			list14.add(new ConvData(16,"Newton per Square meter",
					InitializeConversions.hedaerSymbol("N/m" + InitializeConversions.ss("2")),
					new BigDecimal("100000", mc)));
			list14.add(new ConvData(16,"Newton per Square millimeter",
					InitializeConversions.hedaerSymbol("N/mm" + InitializeConversions.ss("2")),
					new BigDecimal("0.1", mc)));
			// One bar is exactly 100 000 Pa.
			list14.add(new ConvData(16,"Pascal",
					InitializeConversions.hedaerSymbol("Pa"),
					new BigDecimal("100000", mc)));
			list14.add(new ConvData(16,"Petapascal",
					InitializeConversions.hedaerSymbol("PPa"),
					new BigDecimal("1E-10", mc)));
			list14.add(new ConvData(16,"Picopascal",
					InitializeConversions.hedaerSymbol("pPa"),
					new BigDecimal("1E17", mc)));
			list14.add(new ConvData(16,"Pound per Square foot",
					InitializeConversions.hedaerSymbol("psf"),
					new BigDecimal("2088.54342331501269822107080249719326449284410363165192951025095730590743636360193192111937901604491", mc)));
			// One psi is ≈ 6894.757 Pa, so 100 000 / 6894.757 ≈ 14.5038 psi per bar.
			list14.add(new ConvData(16,"Pound per Square inch (PSI)",
					InitializeConversions.hedaerSymbol("psi"),
					new BigDecimal("14.50377377302092151542410279511939767008919516410869395493229831462435719696945786056332902094475632", mc)));
			list14.add(new ConvData(16,"Terapascal",
					InitializeConversions.hedaerSymbol("TPa"),
					new BigDecimal("1E-7", mc)));
			list14.add(new ConvData(16,"Ton per Square foot",
					InitializeConversions.hedaerSymbol("tsf"),
					new BigDecimal("1.044271711656", mc)));
			list14.add(new ConvData(16,"Ton per Square inch",
					InitializeConversions.hedaerSymbol("tsi"),
					new BigDecimal("0.0072518868865", mc)));
			// A torr is 101 325 / 760 ≈ 133.3224 Pa, so one bar is ≈ 750.0617 Torr. This is a
			// 12-digit literal, the last pressure entry.
			list14.add(new ConvData(16,"Torr",
					InitializeConversions.hedaerSymbol("Torr"),
					new BigDecimal("750.061682704", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(12), list14);
		}
		/********************************************************************************************************/

		
		/* Force data  ********************************************************************************************/
		{
			// The force values count each unit per newton, the entry with value 1. The list is
			// stored under l.get(7), "Force", and every entry passes 17 first. This is the last
			// block to run, so by the time the method returns, all seventeen keys have a list.
			List <ConvData> list15 = new ArrayList<ConvData>();
			// An attonewton is 10^-18 N, hence 1E18.
			list15.add(new ConvData(17,"Attonewton",
					InitializeConversions.hedaerSymbol("aN"),
					new BigDecimal("1E18", mc)));
			// The atomic unit of force is ≈ 8.2387E-8 N, so one newton is ≈ 1.2138E7 of them.
			list15.add(new ConvData(17,"Atomic unit of force",
					InitializeConversions.hedaerSymbol("au"),
					new BigDecimal("12137804.779883544220449160291250315585958728167120617733279862581017813823422027177841219709747072", mc)));
			list15.add(new ConvData(17,"Centinewton",
					InitializeConversions.hedaerSymbol("cN"),
					new BigDecimal("100", mc)));
			list15.add(new ConvData(17,"Decinewton",
					InitializeConversions.hedaerSymbol("dN"),
					new BigDecimal("10", mc)));
			list15.add(new ConvData(17,"Dekanewton",
					InitializeConversions.hedaerSymbol("daN"),
					new BigDecimal("0.1", mc)));
			// A dyne is 10^-5 N, so one newton is 100 000 dyn.
			list15.add(new ConvData(17,"Dyne",
					InitializeConversions.hedaerSymbol("dyn"),
					new BigDecimal("100000", mc)));
			list15.add(new ConvData(17,"Exanewton",
					InitializeConversions.hedaerSymbol("PN"),
					new BigDecimal("1E-18", mc)));
			list15.add(new ConvData(17,"Femtonewton",
					InitializeConversions.hedaerSymbol("fN"),
					new BigDecimal("1E15", mc)));
			list15.add(new ConvData(17,"Giganewton",
					InitializeConversions.hedaerSymbol("GN"),
					new BigDecimal("0.000000001", mc)));
			// A gram-force is 9.80665E-3 N, so one newton is ≈ 101.97 gf. ls("f") subscripts the
			// f. Pond and Milligrave-force carry the same literal.
			list15.add(new ConvData(17,"Gram-force",
					InitializeConversions.hedaerSymbol("g" + InitializeConversions.ls("f")),
					new BigDecimal("101.97162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));
			// A grave-force equals a kilogram-force, 9.80665 N, so one newton is ≈ 0.101972 of it.
			list15.add(new ConvData(17,"Grave-force",
					InitializeConversions.hedaerSymbol("G" + InitializeConversions.ls("f")),
					new BigDecimal("0.10197162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));
			list15.add(new ConvData(17,"Hectonewton",
					InitializeConversions.hedaerSymbol("hN"),
					new BigDecimal("0.01", mc)));
			list15.add(new ConvData(17,"Joule/Centimeter",
					InitializeConversions.hedaerSymbol("J/cm"),
					new BigDecimal("100", mc)));
			list15.add(new ConvData(17,"Joule/Meter",
					InitializeConversions.hedaerSymbol("J/m"),
					new BigDecimal("1", mc)));
			// A kilogram-force is 9.80665 N, so 1 / 9.80665 ≈ 0.101972. Kilopond below carries the
			// same literal.
			list15.add(new ConvData(17,"Kilogram-force",
					InitializeConversions.hedaerSymbol("kg" + InitializeConversions.ls("f")),
					new BigDecimal("0.10197162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));
			list15.add(new ConvData(17,"Kilonewton",
					InitializeConversions.hedaerSymbol("kN"),
					new BigDecimal("0.001", mc)));
			list15.add(new ConvData(17,"Kilopond",
					InitializeConversions.hedaerSymbol("kp"),
					new BigDecimal("0.10197162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));
			// A kip is 1000 lbf ≈ 4448.22 N, so one newton is ≈ 0.000224809 kip.
			list15.add(new ConvData(17,"Kilopound-force",
					InitializeConversions.hedaerSymbol("kip" + InitializeConversions.ls("f")),
					new BigDecimal("0.00022480894309971048291003941340317747024132300768970013570172202732073217801738263160399480781425935", mc)));
			list15.add(new ConvData(17,"Kip-force",
					InitializeConversions.hedaerSymbol("kip"),
					new BigDecimal("0.0002248089430997104829100394134031774702413230076897001357017220273207321780173826316039948078142593", mc)));
			// A long ton-force is 2240 lbf ≈ 9964.02 N, so one newton is ≈ 0.000100361 of it.
			list15.add(new ConvData(17,"Long ton-force",
					InitializeConversions.hedaerSymbol("ltn" + InitializeConversions.ls("f")),
					new BigDecimal("0.00010036113531237075129912473812641851350059062843290184629541161933961257947204581768035482491708", mc)));
			list15.add(new ConvData(17,"Megagram-force",
					InitializeConversions.hedaerSymbol("Mg" + InitializeConversions.ls("f")),
					new BigDecimal("0.00010197162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));
			list15.add(new ConvData(17,"Meganewton",
					InitializeConversions.hedaerSymbol("MN"),
					new BigDecimal("0.000001", mc)));
			list15.add(new ConvData(17,"Megapond",
					InitializeConversions.hedaerSymbol("Mp"),
					new BigDecimal("0.00010197162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));
			list15.add(new ConvData(17,"Milligrave-force",
					InitializeConversions.hedaerSymbol("mg" + InitializeConversions.ls("f")),
					new BigDecimal("101.97162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));
			// 10^6 micronewtons per newton; the symbol uses the Greek mu escape.
			list15.add(new ConvData(17,"Micronewton",
					InitializeConversions.hedaerSymbol("\u03bcN"),
					new BigDecimal("1000000", mc)));
			list15.add(new ConvData(17,"Millinewton",
					InitializeConversions.hedaerSymbol("mN"),
					new BigDecimal("1000", mc)));
			list15.add(new ConvData(17,"Nanonewton",
					InitializeConversions.hedaerSymbol("nN"),
					new BigDecimal("1000000000", mc)));
			// The reference entry of the force table, value exactly 1.
			list15.add(new ConvData(17,"Newton",
					InitializeConversions.hedaerSymbol("N"),
					new BigDecimal("1", mc)));
			// An ounce-force is ≈ 0.278014 N, so one newton is ≈ 3.59694 ozf.
			list15.add(new ConvData(17,"Once-force",
					InitializeConversions.hedaerSymbol("oz" + InitializeConversions.ls("f")),
					new BigDecimal("3.5969430895953677265606306144508395238611681230352021712275524371317148482781221056639169250281496", mc)));
			list15.add(new ConvData(17,"Petanewton",
					InitializeConversions.hedaerSymbol("PN"),
					new BigDecimal("1E-15", mc)));
			list15.add(new ConvData(17,"Piconewton",
					InitializeConversions.hedaerSymbol("pN"),
					new BigDecimal("1000000000000", mc)));
			list15.add(new ConvData(17,"Pond",
					InitializeConversions.hedaerSymbol("p"),
					new BigDecimal("101.97162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));
			// A pound-force is 0.45359237 kg × 9.80665 m/s² = 4.4482216152605 N, so one newton is
			// ≈ 0.224809 lbf.
			list15.add(new ConvData(17,"Pound-force",
					InitializeConversions.hedaerSymbol("lb" + InitializeConversions.ls("f")),
					new BigDecimal("0.22480894309971048291003941340317747024132300768970013570172202732073217801738263160399480781425935", mc)));
			// A poundal is ≈ 0.138255 N, so one newton is ≈ 7.23301 pdl. Pound foot/second squared
			// next is the same unit with the same literal.
			list15.add(new ConvData(17,"Poundal",
					InitializeConversions.hedaerSymbol("pdl"),
					new BigDecimal("7.2330138512098943806749934824483934991537738627303078601682818872206634302958181896959175920331577", mc)));
			// The symbol contains the middle-dot escape (U+00B7), and ss("2") superscripts the
			// square on the seconds.
			list15.add(new ConvData(17,"Pound foot/second squared",
					InitializeConversions.hedaerSymbol("lb\u00b7ft/s" + InitializeConversions.ss("2")),
					new BigDecimal("7.2330138512098943806749934824483934991537738627303078601682818872206634302958181896959175920331577", mc)));
			// A short ton-force is 2000 lbf ≈ 8896.44 N, so one newton is ≈ 0.000112404 of it.
			list15.add(new ConvData(17,"Short ton-force",
					InitializeConversions.hedaerSymbol("stn" + InitializeConversions.ls("f")),
					new BigDecimal("0.0001124044715498552414550197067015887351206615038448500678508610136603660890086913158019974039071296", mc)));
			// A sthene is 1000 N, so one newton is 0.001 sn.
			list15.add(new ConvData(17,"Sthene",
					InitializeConversions.hedaerSymbol("sn"),
					new BigDecimal("0.001", mc)));
			list15.add(new ConvData(17,"Teranewton",
					InitializeConversions.hedaerSymbol("TN"),
					new BigDecimal("0.000000000001", mc)));
			// A metric ton-force is 9806.65 N, so one newton is ≈ 0.000101972 of it. It is the
			// last entry before the force list is filed and the method returns.
			list15.add(new ConvData(17,"Ton-force (metric)",
					InitializeConversions.hedaerSymbol("t" + InitializeConversions.ls("f")),
					new BigDecimal("0.00010197162129779282425700927431895703425736617499349930914226570745361565876216648906609290634416441", mc)));

			

			/* Adding to the master list in order of arranged lists */
			map.put(l.get(7), list15);
		}
		/********************************************************************************************************/
	}
	
	
	// Returns the superscript text.
	public static String ss(String str)
	{
		// Wraps str in HTML sup and small tags, so ss("2") returns "<sup><small>2</small></sup>".
		// The result is plain text with markup in it; it shows as an exponent only where the text
		// is rendered as HTML. A null str becomes the characters "null" through string
		// concatenation.
		return "<sup><small>"+str+"</small></sup>";		
	}
	
	// Returns the subscript text.
	public static String ls(String str)
	{
		// The subscript twin of ss, wrapping str in sub and small tags. The table uses it for
		// qualifiers such as IT or th after a unit and for the 2 in H2O. A null argument likewise
		// becomes "null".
		return "<sub><small>"+str+"</small></sub>";		
	}
	
	// Returns the text in italics, in the header color.
	public static String it(String str)
	{
		// Wraps str in an i tag inside a font tag with a fixed colour attribute. Like ss and ls,
		// it returns markup as text rather than styled text, and a null argument turns into
		// "null".
		return "<font color='#827717'><i>"+str+"</i></font>";		
	}
	
	// Returns the header symbol unchanged.
	public static String hedaerSymbol(String str)
	{
		// Returns its argument as it is, with no markup added. The symbols in the table are
		// exactly the text built at each call site, including any ss or ls fragments. An empty
		// string stays empty and null stays null.
		return str; 
	}
	
}
