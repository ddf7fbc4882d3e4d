/*
 * Deferred setup step that, when invoked, passes the current seek bars to Config.applySeekBars,
 * calls the optional converter in rootHolder with the guard flag, and then builds one Config that
 * is used both to fill the container and to schedule a refresh. Every argument comes from fields
 * captured at construction, so invoke can run later, or more than once, against the same views and
 * holders. The steps always run in this fixed order, so buildConfig is called only after
 * applySeekBars has returned. Holders are passed by reference, so whatever value they hold at
 * invoke time is what the Config calls receive.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public final class SetupAction implements ResultSupplier {
    public final PatternHolder rootHolder;
    public final SerializableFlag guard;
    public final NamedBucket bindings;
    public final SeekBar seekBarA;
    public final SeekBar seekBarB;
    public final SeekBar seekBarC;
    public final Pair pairEntry;
    public final SeekBar seekBarD;
    public final GlassModeConfig bindingA;
    public final GlassModeConfig bindingB;
    public final PatternHolder holderA;
    public final PatternHolder holderB;
    public final LinearLayout container;
    public final Context context;
    /**
     * Float passed unchanged to both fillContainer and scheduleRefresh.
     */
    public final float density;
    public final PatternHolder holderC;
    public final BestScore taskRunner;
    public final Handler handler;

    public SetupAction(PatternHolder patternHolder, SerializableFlag serializableFlag, NamedBucket namedBucket, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3, Pair entry, SeekBar seekBar4, GlassModeConfig glassModeConfig, GlassModeConfig glassModeConfig2, PatternHolder patternHolder2, PatternHolder patternHolder3, LinearLayout linearLayout, Context context, float f, PatternHolder patternHolder4, BestScore bestScore, Handler handler) {
        this.rootHolder = patternHolder;
        this.guard = serializableFlag;
        this.bindings = namedBucket;
        this.seekBarA = seekBar;
        this.seekBarB = seekBar2;
        this.seekBarC = seekBar3;
        this.pairEntry = entry;
        this.seekBarD = seekBar4;
        this.bindingA = glassModeConfig;
        this.bindingB = glassModeConfig2;
        this.holderA = patternHolder2;
        this.holderB = patternHolder3;
        this.container = linearLayout;
        this.context = context;
        this.density = f;
        this.holderC = patternHolder4;
        this.taskRunner = bestScore;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        NamedBucket namedBucket = this.bindings;
        SeekBar seekBar = this.seekBarA;
        SeekBar seekBar2 = this.seekBarB;
        SeekBar seekBar3 = this.seekBarC;
        Pair entry = this.pairEntry;
        SeekBar seekBar4 = this.seekBarD;
        SerializableFlag serializableFlag = this.guard;
        GlassModeConfig glassModeConfig = this.bindingA;
        GlassModeConfig glassModeConfig2 = this.bindingB;
        Config.applySeekBars(namedBucket, seekBar, seekBar2, seekBar3, entry, seekBar4, serializableFlag, glassModeConfig, glassModeConfig2);

        // rootHolder may still be empty; casting null succeeds, and the convert call is then
        // skipped.
        Converter converter = (Converter) this.rootHolder.value;
        if (converter != null) converter.convert(serializableFlag.enabled);

        PatternHolder patternHolder = this.holderA;
        PatternHolder patternHolder2 = this.holderB;
        Config config = Config.buildConfig(patternHolder, serializableFlag, glassModeConfig, glassModeConfig2, patternHolder2, true);
        LinearLayout linearLayout = this.container;
        Context context = this.context;
        float f = this.density;
        PatternHolder patternHolder3 = this.holderC;
        // The config built just above goes to scheduleRefresh as well, so both calls work on the
        // same instance rather than on separate builds.
        Config.fillContainer(linearLayout, context, f, patternHolder3, config);
        Config.scheduleRefresh(this.taskRunner, patternHolder2, patternHolder, this.handler, patternHolder3, serializableFlag, glassModeConfig, glassModeConfig2, linearLayout, context, f, config);
        // No value beyond the side effects above; Unit.INSTANCE only satisfies the ResultSupplier
        // contract.
        return Unit.INSTANCE;
    }
}
