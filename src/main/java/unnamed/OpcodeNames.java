/*
 * Builds a 256-slot table that turns a Dalvik opcode byte into its mnemonic, filled once when the
 * class initializes. Each slot first gets a placeholder. Then put writes fixed runs of names at
 * known start values, and nested loops generate the regular families (array, instance and static
 * field access, binary arithmetic) by index arithmetic. Slots that no run touches keep the
 * placeholder, so a lookup never yields null.
 */
package unnamed;

/**
 * Dalvik opcode mnemonics by opcode value (0..255).
 */
public final class OpcodeNames {
    /**
     * Index with the unsigned opcode byte (op & 0xff); a signed byte above 0x7f would be negative
     * and throw.
     */
    public static final String[] NAMES = new String[256];

    /**
     * Writes names into consecutive slots starting at first; first plus the count must stay at
     * most 256, or class initialization fails with an index error.
     */
    private static void put(int first, String... names) {
        for (int i = 0; i < names.length; i++) {
            NAMES[first + i] = names[i];
        }
    }

    static {
        for (int i = 0; i < 256; i++) {
            // Runs before any put, so gaps such as 0x3e..0x43, 0x73, 0x79..0x7a and 0xe3..0xf9
            // read "unused-3e" and so on.
            NAMES[i] = "unused-" + Integer.toHexString(i);
        }
        put(0x00, "nop", "move", "move/from16", "move/16", "move-wide", "move-wide/from16", "move-wide/16",
                "move-object", "move-object/from16", "move-object/16", "move-result", "move-result-wide",
                "move-result-object", "move-exception", "return-void", "return", "return-wide", "return-object",
                "const/4", "const/16", "const", "const/high16", "const-wide/16", "const-wide/32", "const-wide",
                "const-wide/high16", "const-string", "const-string/jumbo", "const-class", "monitor-enter",
                "monitor-exit", "check-cast", "instance-of", "array-length", "new-instance", "new-array",
                "filled-new-array", "filled-new-array/range", "fill-array-data", "throw", "goto", "goto/16",
                "goto/32", "packed-switch", "sparse-switch", "cmpl-float", "cmpg-float", "cmpl-double",
                "cmpg-double", "cmp-long", "if-eq", "if-ne", "if-lt", "if-ge", "if-gt", "if-le", "if-eqz",
                "if-nez", "if-ltz", "if-gez", "if-gtz", "if-lez");
        String[] types = {"", "-wide", "-object", "-boolean", "-byte", "-char", "-short"};
        String[] access = {"aget", "aput", "iget", "iput", "sget", "sput"};
        for (int a = 0; a < access.length; a++) {
            for (int t = 0; t < types.length; t++) {
                // Seven type suffixes per access kind give blocks of seven from 0x44 to 0x6d;
                // iget-object, for example, is a=2, t=2, so 0x44 + 14 + 2 = 0x54.
                NAMES[0x44 + a * 7 + t] = access[a] + types[t];
            }
        }
        put(0x6e, "invoke-virtual", "invoke-super", "invoke-direct", "invoke-static", "invoke-interface");
        put(0x74, "invoke-virtual/range", "invoke-super/range", "invoke-direct/range", "invoke-static/range",
                "invoke-interface/range");
        put(0x7b, "neg-int", "not-int", "neg-long", "not-long", "neg-float", "neg-double", "int-to-long",
                "int-to-float", "int-to-double", "long-to-int", "long-to-float", "long-to-double", "float-to-int",
                "float-to-long", "float-to-double", "double-to-int", "double-to-long", "double-to-float",
                "int-to-byte", "int-to-char", "int-to-short");
        String[] intOps = {"add", "sub", "mul", "div", "rem", "and", "or", "xor", "shl", "shr", "ushr"};
        String[] floatOps = {"add", "sub", "mul", "div", "rem"};
        // Pass 0 fills 0x90..0xaf and pass 1 fills the /2addr forms at 0xb0..0xcf; 11 int, 11
        // long, 5 float and 5 double ops make 32 slots per pass, so add-long/2addr lands at 0xb0 +
        // 11 = 0xbb.
        for (int pass = 0; pass < 2; pass++) {
            int base = pass == 0 ? 0x90 : 0xb0;
            String suffix = pass == 0 ? "" : "/2addr";
            int i = base;
            for (String op : intOps) NAMES[i++] = op + "-int" + suffix;
            for (String op : intOps) NAMES[i++] = op + "-long" + suffix;
            for (String op : floatOps) NAMES[i++] = op + "-float" + suffix;
            for (String op : floatOps) NAMES[i++] = op + "-double" + suffix;
        }
        put(0xd0, "add-int/lit16", "rsub-int", "mul-int/lit16", "div-int/lit16", "rem-int/lit16", "and-int/lit16",
                "or-int/lit16", "xor-int/lit16", "add-int/lit8", "rsub-int/lit8", "mul-int/lit8", "div-int/lit8",
                "rem-int/lit8", "and-int/lit8", "or-int/lit8", "xor-int/lit8", "shl-int/lit8", "shr-int/lit8",
                "ushr-int/lit8");
        put(0xfa, "invoke-polymorphic", "invoke-polymorphic/range", "invoke-custom", "invoke-custom/range",
                "const-method-handle", "const-method-type");
    }

    private OpcodeNames() {
    }
}
