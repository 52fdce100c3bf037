package com.prilerel.apps.ChampCalc.Services.Buttons;

/**
 * Integer IDs for keys, operators, functions, constants and dialog buttons, grouped by range.
 * Digits are in the 1000s, main keys in the 2000s, operators in the 3000s, functions in the 4000s,
 * constants and variables in the 5000s, powers in the 6000s, general symbols in the 9000s, and
 * dialog and mode buttons in the 10000s. Physical constants start at 20000. No two IDs here share
 * a value; keep it so when adding one.
 */
public final class ButtonIDs
{
    //Numbers
    public static final int NUMBERS_0                  = 1000; //'0'
    public static final int NUMBERS_1                  = 1001; //'1'
    public static final int NUMBERS_2                  = 1002; //'2'
    public static final int NUMBERS_3                  = 1003; //'3'
    public static final int NUMBERS_4                  = 1004; //'4'
    public static final int NUMBERS_5                  = 1005; //'5'
    public static final int NUMBERS_6                  = 1006; //'6'
    public static final int NUMBERS_7                  = 1007; //'7'
    public static final int NUMBERS_8                  = 1008; //'8'
    public static final int NUMBERS_9                  = 1009; //'9'
    /**
     * Hex digits start at 1020, not 1010, so subtracting 1000 gives the digit only for 0 to 9.
     * NUMBERS_A gives 20, not 10.
     */
    public static final int NUMBERS_A                  = 1020; //'A'
    public static final int NUMBERS_B                  = 1021; //'B'
    public static final int NUMBERS_C                  = 1022; //'C'
    public static final int NUMBERS_D                  = 1023; //'D'
    public static final int NUMBERS_E                  = 1024; //'E'
    public static final int NUMBERS_F                  = 1025; //'F'
    /**
     * The vinculum IDs follow F directly, 1026 to 1028, inside the digit range.
     */
    public static final int NUMBERS_MAIN_VINCULUM      = 1026; //specif vinculum for main engine
    public static final int NUMBERS_VINCULUM_LEFT      = 1027; //vinculum
    public static final int NUMBERS_VINCULUM_RIGHT     = 1028; //vinculum

    //Binary Operators of binary calculation mode
    public static final int OPER_PLUS                  = 3001; //'+' Addition
    public static final int OPER_MINUS                 = 3002; //'-' Subtraction
    public static final int OPER_MULTIPLE              = 3003; //'x' Multiplication
    public static final int OPER_DIVIDE                = 3004; //'÷' or '/' Divide
    public static final int OPER_POWER_XY              = 3005; //'xy' Power power X * Y
    public static final int OPER_SQUARE_ROOT           = 3006; //'√' Square root of
    public static final int OPER_MODULO                = 3007; //'%' Modulo operation
    public static final int OPER_X_ROOT_Y              = 3008; //'y√x' Y-th Root of X
    public static final int OPER_NPR                   = 3009; //'nPr'
    public static final int OPER_NCR                   = 3010; //'nCr'
    public static final int OPER_POLAR                 = 3011; // A + jB => Re And Im

    /*Unary*/
    public static final int POSTFIX_OPER_PERCENT       = 3102; //'%' Percent

    //Logic operations
    public static final int BASES_OPER_AND             = 3012; //'AND'
    /**
     * Bitwise operators continue the binary-operator numbering after OPER_POLAR (3011), running
     * 3012 to 3022.
     */
    public static final int BASES_OPER_OR              = 3013; //'OR'
    public static final int BASES_OPER_XOR             = 3014; //'XOR'
    public static final int BASES_OPER_NAND            = 3015; //'NAND'
    public static final int BASES_OPER_NOR             = 3016; //'NOR'
    public static final int BASES_OPER_SHLN            = 3017; //Shift left nth time
    public static final int BASES_OPER_SHRN            = 3018; //Arithmetical shift right nth time
    public static final int BASES_OPER_USHRN           = 3019; //Logical shift right nth time
    public static final int BASES_OPER_ROLN            = 3020; //Rotate left nth time
    public static final int BASES_OPER_RORN            = 3021; //Rotate right nth time
    public static final int BASES_OPER_XNOR            = 3022; //XNOR 1 if both equal have 0 else.

    /**
     * Prefix unaries share the 3200 block: UNARY_MINUS is 3200, POSTFIX_OPER_POWER_MINUS1 is 3201
     * and this one is 3202.
     */
    public static final int BASES_PREFIX_NOT           = 3202; //Unary of Bits TypeNot

    /*Special Unaries*/
    public static final int POSTFIX_OPER_POWER_X2      = 3100; //'x²' Square of
    /**
     * Postfix unaries use 3100 to 3103. POSTFIX_OPER_PERCENT (3102) is declared further up but
     * belongs to this block.
     */
    public static final int POSTFIX_OPER_FACTORIAL     = 3101; //'!' Factorial
    public static final int POSTFIX_OPER_POWER_X3      = 3103; //'x³' Cube of
    public static final int UNARY_MINUS                = 3200; //Unary-Minus prefix
    public static final int POSTFIX_OPER_POWER_MINUS1  = 3201; //'x^-1' Power -1 of

    //General
    public static final int GENERAL_PARENTHES_LEFT     = 9001; //'('
    public static final int GENERAL_PARENTHES_RIGHT    = 9002; //')'
    public static final int GENERAL_EXP                = 9004; //'EXP'
    public static final int GENERAL_DECIMAL_POINT      = 9005; //'.'

    //Variables
    public static final int CONST_PAI                  = 5000; //'ℼ' Caption
    public static final int CONST_E                    = 5001; //'e' Base of the natural logarithm
    public static final int CONST_BITS                 = 5011; //'bits' Bits of Bases Mode

    public static final int VAR_A                      = 5100; //Variable 'A'
    public static final int VAR_B                      = 5101; //Variable 'B'
    public static final int VAR_C                      = 5102; //Variable 'C'
    public static final int VAR_N                      = 5103; //Variable 'N'
    public static final int VAR_X                      = 5104; //Variable 'X'
    public static final int VAR_Y                      = 5105; //Variable 'Y'
    public static final int VAR_Z                      = 5106; //Variable 'Z'
    /**
     * The _2 variables A_2 to Z_2 continue at 5107, seven above VAR_A, while K_2 is only three
     * above K (5117 against 5114). No fixed offset links a variable to its _2 form.
     */
    public static final int VAR_A2                     = 5107; //Variable 'A_2'
    public static final int VAR_B2                     = 5108; //Variable 'B_2'
    public static final int VAR_C2                     = 5109; //Variable 'C_2'
    public static final int VAR_N2                     = 5110; //Variable 'N_2'
    public static final int VAR_X2                     = 5111; //Variable 'X_2'
    public static final int VAR_Y2                     = 5112; //Variable 'Y_2'
    public static final int VAR_Z2                     = 5113; //Variable 'Z_2'
    public static final int VAR_K                      = 5114; //Variable 'K'
    public static final int VAR_R                      = 5115; //Variable 'R'
    public static final int VAR_M                      = 5116; //Variable 'M'
    public static final int VAR_K2                     = 5117; //Variable 'K_2'
    public static final int VAR_R2                     = 5118; //Variable 'R_2'
    public static final int VAR_M2                     = 5119; //Variable 'M_2'

    public static final int CONST_MAX                  = 5010; //Maximum constants index (Don't move)

    //Functions
    public static final int FUNC_SIN                   = 4000; //'sin' Sinus
    public static final int FUNC_COS                   = 4001; //'cos' Cosinus
    public static final int FUNC_TAN                   = 4002; //'tan' Tangens
    public static final int FUNC_LOG                   = 4003; //'log' Common logarithm
    public static final int FUNC_LN                    = 4004; //'ln' Natural logarithm

    public static final int FUNC_ABS                   = 4005; //'Abs' Absolute value

    public static final int FUNC_ASIN                  = 4006; //'arcSin' Arc Sinus
    public static final int FUNC_ACOS                  = 4007; //'arcCos' Arc Cosinus
    public static final int FUNC_ATAN                  = 4008; //'arcTan' Arc Tangens

    public static final int FUNC_SQUARE_ROOT3          = 4010; //'3√' Third root of
    /**
     * Declared after 4010 but valued 4009. IDs go by value, not by declaration order.
     */
    public static final int FUNC_SIGN                  = 4009; //'↑' if v<0 then -1 elsif v=0 then 0 else 1

    public static final int FUNC_SINH                  = 4011; //'sinh' Hyperbel-Sinus
    public static final int FUNC_COSH                  = 4012; //'cosh' Hyperbel-Cosinus
    public static final int FUNC_TANH                  = 4013; //'tanh' Hyperbel-Tangens
    public static final int FUNC_ASINH                 = 4014; //'arsinh' Area hyperbolic sinus
    public static final int FUNC_ACOSH                 = 4015; //'arcosh' Area hyperbolic cosinus
    public static final int FUNC_ATANH                 = 4016; //'artanh' Area hyperbolic tangent
    public static final int FUNC_CEIL                  = 4017; //'ceil' Smallest (closest to negative infinity) double value that is not less than the argument
    public static final int FUNC_FLOOR                 = 4018; //'floor' largest (closest to positive infinity) double value that is not greater than the argument
    public static final int FUNC_ARG                   = 4019; //'arg' x is real: %pi if x<0 else 0
    public static final int FUNC_RE                    = 4020; //'Re' x is real: x
    public static final int FUNC_IM                    = 4021; //'Im' x is real: 0
    public static final int FUNC_CONJ                  = 4022; //'Conj' x is real: x


    //'pow' -> OPER_POWER_XY
    public static final int FUNC_RND                   = 4023; //'Rnd' random value
    /**
     * The shift and rotate functions take 4024 to 4028, directly after FUNC_RND.
     */
    public static final int FUNC_SHL                   = 4024; //Shift Left
    public static final int FUNC_SHR                   = 4025; //Arithmetical Shift Right
    public static final int FUNC_USHR                  = 4026; //UnArithmetical Shift Right
    public static final int FUNC_ROL                   = 4027; //Rotate Left
    public static final int FUNC_ROR                   = 4028; //Rotate Right

    /**
     * TEN_POWER_X is 6000 and E_POWER_X is 6001, the reverse of their declaration order.
     */
    public static final int E_POWER_X                  = 6001; //'e^x' Power of e
    public static final int TEN_POWER_X                = 6000; //'10^x' Power of 10
    public static final int SIGN_IMAGINARY             = 6002; //'j' -> Imaginary sign used in polar

    /**
     * Angle conversions sit in their own block, 4040 to 4045, after a gap. The pairs are not in
     * value order: DEG2GRAD is 4041 and RAD2DEG is 4042.
     */
    public static final int FUNC_DEG2RAD               = 4040; //Deg2Rad helper function
    public static final int FUNC_RAD2DEG               = 4042; //Rad2Deg helper function
    public static final int FUNC_DEG2GRAD              = 4041; //Deg2Grad helper function
    public static final int FUNC_RAD2GRAD              = 4043; //Rad2Grad helper function
    public static final int FUNC_GRAD2DEG              = 4044; //Grad2Deg helper function
    public static final int FUNC_GRAD2RAD              = 4045; //Grad2Rad helper function

    //-------------Constants
    public static final int CONST_GRAVITATION          = 20000;                 // Newtonsche Gravitationskonstante
    /**
     * Physical constants are offsets from CONST_GRAVITATION, so changing it moves all of them.
     * This one is 20000 + 1 = 20001. The blocks are +0 to +7, +50 to +58, +100 to +111, +150 to
     * +157 and +170.
     */
    public static final int CONST_SPEED_OF_LIGHT       = CONST_GRAVITATION+1;   // Lichtgeschwindigkeit im Vakuum
    public static final int CONST_PLANK                = CONST_GRAVITATION+2;   // Plancksches Wirkungsquantum
    public static final int CONST_ANGULAR_PLANK        = CONST_GRAVITATION+3;   // Plancksches Wirkungsquantum / 2PI
    public static final int CONST_PLANK_LENGTH         = CONST_GRAVITATION+4;   // Plancklänge
    public static final int CONST_PLANK_MASS           = CONST_GRAVITATION+5;    // Planckmasse
    public static final int CONST_PLANK_TIME           = CONST_GRAVITATION+6;    // Plancksekunde
    public static final int CONST_PLANK_TEMP           = CONST_GRAVITATION+7;    // Plancktemperatur
    /**
     * The atomic block starts at +100, giving 20100.
     */
    public static final int CONST_BOHR_RADIUS          = CONST_GRAVITATION+100;    // Bohrscher Radius
    public static final int CONST_BOHR_MAGNETON        = CONST_GRAVITATION+101;    // Bohrsches Magneton
    public static final int CONST_ELECTRON_RADIUS      = CONST_GRAVITATION+102;    // Klassischer Elektronenradius
    public static final int CONST_MUON_MASS            = CONST_GRAVITATION+103;    // Myonmasse
    public static final int CONST_DEUTERON_MASS        = CONST_GRAVITATION+104;    // Deuteronmasse
    public static final int CONST_NUCLEAR_MAGNETON     = CONST_GRAVITATION+105;    // Kernmagneton
    public static final int CONST_FINE_STRUCTURE       = CONST_GRAVITATION+106;    // Feinstrukturkonstante
    public static final int CONST_HARTREE_ENERGY       = CONST_GRAVITATION+107;    // Hartree-Energie
    public static final int CONST_PROTON_MASS          = CONST_GRAVITATION+108;    // Protonmasse
    public static final int CONST_RYDBERG              = CONST_GRAVITATION+109;    // Rydberg-Konstante
    public static final int CONST_THOMSON              = CONST_GRAVITATION+110;    // Thomson-Wirkungsquerschnitt
    public static final int CONST_TRITON_MASS          = CONST_GRAVITATION+111;    // Tritonmasse

    /**
     * Declared in descending order, from +58 down to +50 (20058 to 20050).
     */
    public static final int CONST_VON_KLITZING         = CONST_GRAVITATION+58;   // Von-Klitzing-Konstante
    public static final int CONST_JOSEPHSON            = CONST_GRAVITATION+57;   // Josephson-Konstante
    public static final int CONST_MAGNETIC_QUANTUM     = CONST_GRAVITATION+56;   // magnetisches Flussquantum
    public static final int CONST_MAGNETIC             = CONST_GRAVITATION+55;    // magnetische Feldkonstante
    public static final int CONST_IMPEDANCE_VACUUM     = CONST_GRAVITATION+54;   // Wellenwiderstand des Vakuums
    public static final int CONST_ELECTROSTATIC        = CONST_GRAVITATION+53;   // 1 / (4πeps0)
    public static final int CONST_ELEMENTARY_CHARGE    = CONST_GRAVITATION+52;   // Elementarladung
    public static final int CONST_ELECTRIC_CONSTANT    = CONST_GRAVITATION+51;    // Elektrische Feldkonstante
    public static final int CONST_CONDUCTANCE_QUANTUM  = CONST_GRAVITATION+50;   // Quantenleitfähigkeit
    /**
     * Opens the +150 block at 20150, which runs to 20157.
     */
    public static final int CONST_ATOMIC_MASS          = CONST_GRAVITATION+150;   // Atommasseneinheit

    public static final int CONST_BOLTZMANN            = CONST_GRAVITATION+151;   // Boltzmann-Konstante
    public static final int CONST_FRADAY               = CONST_GRAVITATION+152;   // Faraday-Konstante
    public static final int CONST_FIRST_RADIATION      = CONST_GRAVITATION+153;   // Erste Strahlungskonstante
    public static final int CONST_SEC_RADIATION        = CONST_GRAVITATION+154;   // Zweite Strahlungskonstante
    public static final int CONST_MOLAR_GASS           = CONST_GRAVITATION+155;   // Molare Gaskonstante
    public static final int CONST_STEFAN_BOLTZMANN     = CONST_GRAVITATION+156;   // Stefan-Boltzmann-Konstante
    public static final int CONST_WIEN_WAVELENGTH      = CONST_GRAVITATION+157;   // Wiensche Verschiebungskonstante

    /**
     * Stands alone at +170, i.e. 20170.
     */
    public static final int CONST_GRAVITY_ACCELERATION = CONST_GRAVITATION+170;   // Erdbeschleunigung

    /*Other*/
    public static final int MAIN_C                     = 2000;
    public static final int MAIN_EQUAL                 = 2001;
    public static final int MAIN_BACKSPACE             = 2002;

    /**
     * Memory and cursor keys use 2200 to 2211. The values 2201 to 2204 are not assigned in this
     * class.
     */
    public static final int MAIN_MEMORY_STORE          = 2200; //'STO' Memory store
    public static final int MAIN_ARROW_TOP             = 2205;
    public static final int MAIN_ARROW_BOTTOM          = 2206;
    public static final int MAIN_ARROW_LEFT            = 2207;
    public static final int MAIN_ARROW_RIGHT           = 2208;
    public static final int MAIN_BASES_CONFIGURATION   = 2209;
    public static final int MAIN_ARROW_LEFT_MOST       = 2210;
    public static final int MAIN_ARROW_RIGHT_MOST      = 2211;

    /**
     * The number-base modes are consecutive, 2220 to 2223.
     */
    public static final int MAIN_DEC                   = 2220; //'DEC' DEC mode
    public static final int MAIN_HEX                   = 2221; //'HEX' Hex mode
    public static final int MAIN_BIN                   = 2222; //'BIN' Bin mode
    public static final int MAIN_OCT                   = 2223; //'OCT' Oct mode

    /**
     * Dialog, mode and misc buttons run from 10001 to 10025, then from 10031 to 10036.
     */
    public static final int MAIN_ANS                   = 10001; //'ANS' Last calculated result
    public static final int MAIN_OFF                   = 10002; //'OFF' Power OFF
    public static final int MAIN_OPTIONS               = 10003; //'OPTIONS' Options Button
    public static final int MAIN_MEMORY_MENU           = 10004; //'M1' Memory settings Button
    public static final int MAIN_HYP                   = 10005; //'HYP' Second view
    public static final int MAIN_DRG                   = 10006; //'DEG' Degree
    public static final int MAIN_CONV_DRG              = 10007; //'R->D'
    public static final int POSTFIX_DEG                = 10008; //'DEG' Degree
    public static final int POSTFIX_RAD                = 10009; //'RAD' Radian
    public static final int POSTFIX_GRAD               = 10010; //'GRAD' Grad
    public static final int MAIN_VARS_DIALOG           = 10011; //Variable Dialog button
    public static final int MAIN_POLAR                 = 10012; //polar of z

    public static final int MAIN_CONSTANTS             = 10013; //Constants Dialog button
    public static final int MAIN_FMEM_DIALOG           = 10014; //'Fraktional-Memory' Dialog button
    public static final int MAIN_SHARE                 = 10015; //Share button
    public static final int MAIN_HELP                  = 10016; //Help button
    public static final int MAIN_BUTTONS_RESIZE        = 10017; //Resize buttons button
    public static final int MAIN_STATISTIC_DIALOG      = 10018; //Statistic button

    public static final int MAIN_DMS                   = 10019; //'DMS' convert to deg min sec next
    public static final int MAIN_DMS_D                 = 10020; //'D' next degrees
    public static final int MAIN_DMS_M                 = 10021; //'M' next minutes
    public static final int MAIN_DMS_S                 = 10022; //'S' next seconds
    public static final int MAIN_ANS_VAL               = 10023; //Last Value that seen on display
    public static final int MAIN_OFF_NOTICE            = 10024; //Click to turn off
    public static final int MAIN_CONVERSIONS           = 10025; //Conversions button

    /**
     * Result memories are consecutive: MAIN_TEMPn = 10030 + n, e.g. MAIN_TEMP3 = 10033.
     */
    public static final int MAIN_TEMP1                 = 10031; //Stored Result Memory 1
    public static final int MAIN_TEMP2                 = 10032; //Stored Result Memory 2
    public static final int MAIN_TEMP3                 = 10033; //Stored Result Memory 3
    public static final int MAIN_TEMP4                 = 10034; //Stored Result Memory 4
    public static final int MAIN_TEMP5                 = 10035; //Stored Result Memory 5
    public static final int MAIN_SHIFT                 = 10036; //Shift
}
