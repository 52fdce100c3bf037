/*
 * Holds the single-char codes this calculator uses for variables, keypad commands, operators,
 * functions, constants and number-base tokens. Each constant is a compile-time char, made either
 * from a character literal or from an int such as 1328, which fits the char range without a cast.
 * The class is abstract and holds nothing but static fields, so the codes are read statically
 * rather than through an instance. Any lookup that compares tokens by char value cannot tell two
 * entries with the same code apart, so a new entry needs a code not already used here.
 */
package com.prilerel.apps.ChampCalc.Models;

public abstract class SpecialCharacters {
    // VAR
    public static final char VAR_A = 1328;
    /**
     * The first variable set is not in alphabetical order: A, B and C take 1328 to 1330, N takes
     * 1331, X, Y and Z take 1332 to 1334, while K, R and M sit lower at 1319 to 1321.
     */
    public static final char VAR_B = 1329;
    public static final char VAR_C = 1330;
    public static final char VAR_K = 1319;
    public static final char VAR_R = 1320;
    public static final char VAR_M = 1321;
    public static final char VAR_X = 1332;
    public static final char VAR_Y = 1333;
    public static final char VAR_Z = 1334;
    public static final char VAR_N = 1331;

    /**
     * The second set gives the same ten letters their own codes: A2 to C2 at 1312 to 1314, N2 at
     * 1315, X2 to Z2 at 1316 to 1318, and K2 to M2 at 1322 to 1324. Together the two sets fill
     * 1312 through 1334, except 1325 to 1327.
     */
    public static final char VAR_A2 = 1312;
    public static final char VAR_B2 = 1313;
    public static final char VAR_C2 = 1314;
    public static final char VAR_K2 = 1322;
    public static final char VAR_R2 = 1323;
    public static final char VAR_M2 = 1324;
    public static final char VAR_X2 = 1316;
    public static final char VAR_Y2 = 1317;
    public static final char VAR_Z2 = 1318;
    public static final char VAR_N2 = 1315;

    //CLIPBOARD
    public static final char CLIPBOARD_DIALOG = 538; // clipboard
    // END CLIPBOARD

    // MAIN
    public static final char PARENTHESES_LEFT = '(';
    /**
     * Apart from UNARY_MINUS at 177 and the two parentheses, the codes in this block lie either
     * between 537 and 581 or between 1335 and 1349.
     */
    public static final char PARENTHESES_RIGHT = ')';
    /**
     * PLUS_MINUS at 544 and UNARY_MINUS at 177 are separate codes, and both differ from
     * OPER_MINUS, so a sign key and the subtraction operator are never equal as chars.
     */
    public static final char PLUS_MINUS = 544;
    public static final char UNARY_MINUS = 177;
    public static final char BACKSPACE = 545;
    /**
     * The four arrow codes run from 540 to 543 in the order right, left, up, down, not in the
     * order they are declared.
     */
    public static final char MAIN_TOP = 542;  // up
    public static final char MAIN_BOTTOM = 543;
    public static final char MAIN_RIGHT = 540;
    public static final char MAIN_LEFT = 541;
    public static final char MAIN_MEMORY_MENU = 562;
    public static final char MAIN_OFF = 561;
    public static final char MAIN_OPTIONS = 560;
    public static final char MAIN_VINCULUM_DISPLAY = 537;
    public static final char MAIN_VARS = 573;
    /**
     * MAIN_BUTTONS_RESIZE at 1337 and the entries from MAIN_OPT_DIS to MAIN_CONJ_DIS at 1338 to
     * 1344 form one consecutive run, which 1345 and 1346 continue below.
     */
    public static final char MAIN_OPT_DIS = 1338;
    public static final char MAIN_OFF_DIS = 1339;
    public static final char MAIN_STATISTIC_DIALOG = 1340;
    public static final char MAIN_ENGINE_FAST = 1341;
    public static final char MAIN_ENGINE_PRECISE = 1342;
    public static final char MAIN_DMS_DIS = 1343;
    public static final char MAIN_CONJ_DIS = 1344;
    public static final char MAIN_BUTTONS_RESIZE = 1337;  // buttons resize;
    public static final char MAIN_BUTTONS_SHRINK = 539; // buttons shrink;
    public static final char MAIN_APP_NAME = 1346;  // App Name
    public static final char MAIN_BASES_CONFIGURATION = 1345; //bases configuration
    public static final char MAIN_SHARE_DIALOG = 1335;
    public static final char MAIN_ANSWER_DIS = 553;
    public static final char MAIN_ANSER_UP = 1349;
    public static final char MAIN_FMEM = 579;
    public static final char MAIN_RESULT_MORE = 581;
    // END MAIN

    // main math operators
    public static final char OPER_MODULO = '\u00e3';
    /**
     * OPER_MODULO, OPER_DIV, OPER_X_ROOT_Y and OPER_MINUS are the hex escapes for 227, 225, 228
     * and 226. OPER_PLUS, by contrast, is the decimal 178 and OPER_MULT the plain '*'.
     */
    public static final char OPER_MULT = '*';
    public static final char OPER_DIV = '\u00e1';
    public static final char OPER_DIV_SLASH = ':';
    public static final char OPER_X_ROOT_Y = '\u00e4';
    public static final char OPER_MINUS = '\u00e2';
    public static final char OPER_PLUS = 178;
    public static final char SIGN_IMAGINARY = 183;

    public static final char POWER_XY = '^';
    /**
     * Each operator with a _DIS twin uses a letter or symbol for the plain form and a code above
     * 570 for the twin. For example, OPER_NPR is 'P' while OPER_NPR_DIS is 571.
     */
    public static final char OPER_NPR = 'P';
    public static final char OPER_NPR_DIS = 571;
    public static final char OPER_NCR = 'Q';
    public static final char OPER_NCR_DIS = 572;
    public static final char OPER_POLAR = '<';
    public static final char OPER_POLAR_DIS = 574;
    /**
     * SIGN_E is lowercase, which keeps it a different char from the hex digit BASES_NUMBER_E, 'E'.
     */
    public static final char SIGN_E = 'e';
    /**
     * The minute and second markers are the ASCII apostrophe and double quote. The degree marker
     * POSTFIX_DMS_D further down is 374, inside the span used by the CONST entries.
     */
    public static final char POSTFIX_DMS_M = '\'';
    public static final char POSTFIX_DMS_S = '\"';

    public static final char DECIMAL_SEPARATOR_COMMA = ',';
    public static final char DECIMAL_SEPARATOR_POINT = '.';

    // postfix operators
    public static final char POSTFIX_PERCENT = 185;
    public static final char POSTFIX_FACTORIAL = 182;
    public static final char POSTFIX_GRAD = 'L';
    public static final char POSTFIX_DEG = 'J';
    public static final char POSTFIX_DMS_D = 374;
    public static final char POSTFIX_RAD = 'K';
    public static final char POSTFIX_SMALL_2 = 181;  // µ
    public static final char POSTFIX_SMALL_3 = 'O';
    /**
     * POSTFIX_SMALL_MINUS1 at 401 sits next to FUNC_SIGN at 400 and FUNC_SQUARE_ROOT3 at 402, not
     * next to the other postfix codes.
     */
    public static final char POSTFIX_SMALL_MINUS1 = 401;
    public static final char FACTORIAL_DIS = 546;
    public static final char ABS_DIS = 547;
    public static final char EXP_DIS = 552;
    /**
     * The pattern of the operator pairs is reversed here: FUNC_CEIL_DIS and FUNC_FLOOR_DIS are the
     * letters 'M' and 'N', while FUNC_CEIL and FUNC_FLOOR further down are 568 and 569.
     */
    public static final char FUNC_CEIL_DIS = 'M';
    public static final char FUNC_FLOOR_DIS = 'N';


    /**
     * These three fill 549 to 551, between FACTORIAL_DIS, ABS_DIS and SQUARE_ROOT_DIS at 546 to
     * 548 and EXP_DIS at 552, so every code from 546 through 552 is taken.
     */
    public static final char X_POWER_Y_DIS = 549;
    public static final char X_ROOT_Y_DIS = 550;
    public static final char X_POWER_2_DIS = 551;
    public static final char POWER_MINUS1_DIS = 563;
    public static final char E_POWER_X = 566;
    public static final char TEN_POWER_X = 565;
    public static final char Z_PARAMETER_DIS = 575;
    public static final char X_POWER_3_DIS = 570;  // x^3
    public static final char POLAR_RHO = 577;  // RHO
    public static final char POLAR_THETA = 578; // Theta
    /**
     * CONST_ELEMENTARY_CHARGE is declared apart from the other constants, but its value of 290
     * falls inside their run from 288 to 296.
     */
    public static final char CONST_ELEMENTARY_CHARGE = 290; //Elementary charge, e

    /**
     * Most function entries are lowercase letters: sin, cos and tan are 'o', 'p' and 'q', and
     * their inverses are 'v', 'w' and 'x'. The hyperbolic forms use 162 to 164, and their inverses
     * use the uppercase 'G', 'H' and 'I'.
     */
    public static final char FUNC_ABS = 't';
    public static final char FUNC_ACOS = 'w';
    public static final char FUNC_ACOSH = 'H';
    public static final char FUNC_SIN = 'o';
    public static final char FUNC_SINH = 162;
    public static final char FUNC_ARG = 'S';
    public static final char FUNC_ASIN = 'v';
    public static final char FUNC_ASINH = 'G';
    public static final char FUNC_TAN = 'q';
    public static final char FUNC_ATAN = 'x';
    public static final char FUNC_ATANH = 'I';
    public static final char FUNC_TANH = 164;
    public static final char FUNC_COS = 'p';
    public static final char FUNC_CONJ = 'X';
    public static final char FUNC_COSH = 163;
    /**
     * The six angle conversions take 192 to 197 in the order DEG2RAD, DEG2GRAD, RAD2DEG, RAD2GRAD,
     * GRAD2DEG, GRAD2RAD, not in declaration order.
     */
    public static final char FUNC_DEG2RAD = 192;
    public static final char FUNC_RAD2DEG = 194;
    public static final char FUNC_DEG2GRAD = 193;
    public static final char FUNC_GRAD2DEG = 196;
    public static final char FUNC_RAD2GRAD = 195;
    public static final char FUNC_GRAD2RAD = 197;

    public static final char FUNC_LOG = 'r';
    public static final char FUNC_LN = 's';
    public static final char FUNC_SQUARE_ROOT = 'k';
    public static final char FUNC_SQUARE_ROOT3 = 402;
    public static final char SQUARE_ROOT_DIS = 548;
    public static final char SQUARE_ROOT3_DIS = 564;
    public static final char FUNC_CEIL = 568;
    public static final char FUNC_FLOOR = 569;
    public static final char FUNC_SIGN = 400;
    public static final char FUNC_RE = 'T';
    public static final char FUNC_IM = 'U';
    public static final char FUNC_RND = 'Y';

    /**
     * The low codes are spread across several blocks: UNARY_MINUS 177, OPER_PLUS 178, ANS 179,
     * POSTFIX_SMALL_2 181, POSTFIX_FACTORIAL 182, SIGN_IMAGINARY 183 and POSTFIX_PERCENT 185. New
     * low values have to be checked against all of them.
     */
    public static final char ANS = 179;

    public static final char MAIN_CONSTANT_DIALOG = 576;
    public static final char MAIN_CONV_DRG = 567;
    public static final char MAIN_CONVERSIONS_DIALOG = 580; // converter
    public static final char MAIN_HELP = 1336; //Help
    public static final char MAIN_LEFT_MOST = 1348;
    public static final char MAIN_RIGHT_MOST = 1347;

    public static final char BUTTON_REORDER = 1350; // 'Reorder'
    /**
     * Each digit code is 1351 plus the digit, so 0 is 1351 and 7 is 1358. Any mapping between a
     * digit and its code can rely on that offset only while the run stays unbroken.
     */
    public static final char VINCULUM_NUMBER_0 = 1351;
    public static final char VINCULUM_NUMBER_1 = 1352;
    public static final char VINCULUM_NUMBER_2 = 1353;
    public static final char VINCULUM_NUMBER_3 = 1354;
    public static final char VINCULUM_NUMBER_4 = 1355;
    public static final char VINCULUM_NUMBER_5 = 1356;
    public static final char VINCULUM_NUMBER_6 = 1357;
    public static final char VINCULUM_NUMBER_7 = 1358;
    public static final char VINCULUM_NUMBER_8 = 1359;
    public static final char VINCULUM_NUMBER_9 = 1360;
    /**
     * The separators and brackets continue the same run at 1361 to 1365.
     */
    public static final char VINCULUM_SEP_SPACE = 1361;  // space separator character
    public static final char VINCULUM_SEP_COMMA = 1362;  // comma     ,
    public static final char VINCULUM_SEP_APOS = 1363;   // apostrophe '
    public static final char VINCULUM_BRACKET_LEFT = 1364;
    public static final char VINCULUM_BRACKET_RIGHT = 1365;

    /**
     * The CONST entries fall in four runs: 256 to 263, 288 to 296, 320 to 331 and 368 to 377.
     * Inside the last run, 374 is taken by POSTFIX_DMS_D, and CONST_PI is the letter 'R' instead
     * of a number.
     */
    public static final char CONST_GRAVITATION = 256; //Newtonian constant of gravitation
    public static final char CONST_SPEED_OF_LIGHT = 257; // Speed of light in vacuum, c
    public static final char CONST_PLANK = 258; // Plank; Plank constant; h
    public static final char CONST_ANGULAR_PLANK = 259;  // h-bar
    public static final char CONST_PLANK_LENGTH = 260; // Plank length, lp
    public static final char CONST_PLANK_MASS = 261;  // Plank mass, mp
    public static final char CONST_PLANK_TIME = 262; // Plank time, tp
    public static final char CONST_PLANK_TEMP = 263; // Plank temperature, Tp
    public static final char CONST_ELECTRIC_CONSTANT = 289;  // Vacuum electric permittivity, epsilon_0
    public static final char CONST_ELECTROSTATIC = 291; // Coulomb constant, ke
    public static final char CONST_IMPEDANCE_VACUUM = 292; // Characteristic impedance of vacuum, Z0
    public static final char CONST_MAGNETIC = 293; // Vacuum magnetic permeability, mu_ 0
    public static final char CONST_MAGNETIC_QUANTUM = 294;  //  Magnetic flux quantum, phi 0
    public static final char CONST_JOSEPHSON = 295; // Josephson constant, KJ
    public static final char CONST_VON_KLITZING = 296;  // von Klitzing constant, RK
    public static final char CONST_CONDUCTANCE_QUANTUM = 288;  // Conductance quantum, GO
    public static final char CONST_MUON_MASS = 323; // Muon mass, mmu
    public static final char CONST_ELECTRON_RADIUS = 322;   // Classical electron radius, re
    public static final char CONST_BOHR_RADIUS = 320; // Bohr radius, a0
    public static final char CONST_BOHR_MAGNETON = 321;   // Bohr magneton, muB
    public static final char CONST_DEUTERON_MASS = 324; // Deuteron mass, md
    public static final char CONST_FINE_STRUCTURE = 326;  // Fine-structure constant, alpha
    public static final char CONST_NUCLEAR_MAGNETON = 325;  // Nuclear magneton, muN
    public static final char CONST_HARTREE_ENERGY = 327; // Hartree energy, Eh
    public static final char CONST_PROTON_MASS = 328;  //  Proton mass, mp
    public static final char CONST_RYDBERG = 329;  // Rydberg constant, R∞
    public static final char CONST_THOMSON = 330;    // Thomson cross section, σe
    public static final char CONST_TRITON_MASS = 331;  // Triton mass, mt
    public static final char CONST_ATOMIC_MASS = 368; // Atomic mass unit, with respect to 12C, mu
    public static final char CONST_BOLTZMANN = 369;  //  Boltzmann constant, k
    public static final char CONST_FRADAY = 370;  // Faraday constant, F
    public static final char CONST_FIRST_RADIATION = 371;  // First radiation constant, c1
    public static final char CONST_SEC_RADIATION = 372;  // Second radiation constant, c2
    public static final char CONST_MOLAR_GASS = 373;  //  Molar gas constant, R
    public static final char CONST_STEFAN_BOLTZMANN = 375;  // Stefan-Boltzmann constant, σ
    public static final char CONST_WIEN_WAVELENGTH = 376;  // Wien wavelength displacement law constant, bλ
    public static char CONST_GRAVITY_ACCELERATION = 377;  // Standard Gravity acceleration
    public static final char CONST_PI = 'R';

    // BASES
    public static final char BASES_NUMBER_A = 'A';
    /**
     * The hex digits are the plain uppercase 'A' to 'F', so those letters are unavailable to other
     * tokens; the other uppercase letters used in this class start at 'G'.
     */
    public static final char BASES_NUMBER_B = 'B';
    public static final char BASES_NUMBER_C = 'C';
    public static final char BASES_NUMBER_D = 'D';
    public static final char BASES_NUMBER_E = 'E';
    public static final char BASES_NUMBER_F = 'F';

    /**
     * The base-number entries occupy every code from 406 through 424, nineteen in all, so another
     * one has to go outside that span.
     */
    public static final char BASES_FUNC_SHL = 412; // LSH
    public static final char BASES_FUNC_SHR = 413; // RSH
    public static final char BASES_FUNC_USHR = 417; // RSH_Unsigned
    public static final char BASES_FUNC_ROL = 419; // ROL
    public static final char BASES_FUNC_ROR = 420; // ROR

    public static final char BASES_PREFIX_NOT = 409;
    public static final char BASES_OPER_AND = 406; // ∧
    public static final char BASES_OPER_OR = 407; // ∨
    public static final char BASES_OPER_XOR = 408; // ⊕
    /**
     * Each shift and rotate comes in two forms, a FUNC code (412, 413, 417, 419, 420) and an OPER
     * code (414, 415, 416, 421, 422).
     */
    public static final char BASES_OPER_SHLN = 414;
    public static final char BASES_OPER_SHRN = 415;

    public static final char BASES_OPER_USHRN = 416;
    public static final char BASES_OPER_ROLN = 421;
    public static final char BASES_OPER_RORN = 422;
    public static final char BASES_OPER_NAND = 410; // ⊼
    public static final char BASES_OPER_NOR = 411; // ⊽
    public static final char BASES_OPER_XNOR = 423;

    public static final char BASES_CONST_MAX = 418; // max
    public static final char BASES_CONST_BITS = 424; // Bits
}
