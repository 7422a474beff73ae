/*
 * Zero-argument callback whose behaviour is fixed by a variant number at construction. Variants 0
 * to 5 call VendorPerformerFairsActions helpers, 6 to 10 call VendorPerformerDetailScreenKt
 * handlers, and any other value, including negatives, calls ignoreSixthClick. invoke returns the
 * chosen helper's result.
 */
package fair.quest.fairquest.vendor_performer;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    public final int variant;

    public ConstantSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {

            // Variant numbers do not follow the helper names: 0 maps to noOpActionSix and 4 to
            // noOpActionOne, so check this table before reusing a number.
            case 0: {
                return VendorPerformerFairsActions.noOpActionSix();
            }
            case 1: {
                return VendorPerformerFairsActions.noOpActionFive();
            }
            case 2: {
                return VendorPerformerFairsActions.noOpActionThree();
            }
            case 3: {
                return VendorPerformerFairsActions.noOpActionFour();
            }
            case 4: {
                return VendorPerformerFairsActions.noOpActionOne();
            }
            case 5: {
                return VendorPerformerFairsActions.noOpActionTwo();
            }
            case 6: {
                return VendorPerformerDetailScreenKt.ignoreThirdClick();
            }
            case 7: {
                return VendorPerformerDetailScreenKt.ignoreFirstClick();
            }
            case 8: {
                return VendorPerformerDetailScreenKt.ignoreFourthClick();
            }
            case 9: {
                return VendorPerformerDetailScreenKt.ignoreFifthClick();
            }
            case 10: {
                return VendorPerformerDetailScreenKt.ignoreSecondClick();
            }

            default: {
                return VendorPerformerDetailScreenKt.ignoreSixthClick();
            }
        }
    }


}
