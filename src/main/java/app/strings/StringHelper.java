/*
 * Static helpers that each fold a short, fixed sequence of steps into one call. The steps are
 * building text through a StringBuilder, registering entries with a Bouncy Castle
 * ConfigurableProvider, running Kotlin non-null checks, simple integer, long and field arithmetic,
 * and passing errors to listeners or completers. No method keeps state, so calls can come in any
 * order. Methods that take a caller's StringBuilder append into it, and the caller sees that text
 * afterward. Those that return a new StringBuilder hand back a fresh builder for the caller's next
 * run of appends.
 */
package app.strings;

import android.util.JsonReader;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.camera.core.CameraControl;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.mitenia.aylasdk.AylaDeviceManager;
import com.mitenia.aylasdk.error.ErrorListener;
import com.mitenia.aylasdk.error.InvalidArgumentError;
import com.mitenia.aylasdk.error.PreconditionError;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.XMSSMTParameters;
import org.bouncycastle.math.ec.ECFieldElement;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public class StringHelper {
    /**
     * The fragment is appended through its toString, and a null fragment appends the text "null".
     */
    public static String concatWithFragment(String str2, Fragment requireParentFragment, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append(requireParentFragment);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * The message logged under tag str4 is the builder's whole content, including text appended
     * before this call, and that content stays in the caller's builder.
     */
    public static void appendTwoAndLogWarn(StringBuilder sb, String str2, String str3, String str4) {
        sb.append(str2);
        sb.append(str3);
        Log.w(str4, sb.toString());
    }

    /**
     * The message is built before the checks, so a null str4 makes the method throw, naming str5,
     * instead of returning the message.
     */
    public static String formatErrorChecked(String str2, Exception e2, String str3, String str4, String str5) {
        String message = Intrinsics.stringPlus(str2, e2);
        Intrinsics.checkNotNullParameter(message, str3);
        Intrinsics.checkNotNullParameter(str4, str5);
        return message;
    }

    /**
     * Nothing is returned; the four parts are seen only through the caller's builder.
     */
    public static void appendFourParts(StringBuilder sb, String str2, String str3, String str4, String str5) {
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
    }

    /**
     * For example "devices/", 42 and ".json" give the path "devices/42.json", which
     * deviceServiceUrl turns into a full address.
     */
    public static String buildDeviceServiceUrl(String str, Number num, String str2, AylaDeviceManager aylaDeviceManager) {
        return aylaDeviceManager.deviceServiceUrl(str + num + str2);
    }

    public static void appendThreeAndLogWarn(StringBuilder sb, String str2, String str3, String str4, String str5) {
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        Log.w(str5, sb.toString());
    }

    public static String concatTwo(String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * The builder's full text, not just str2 and str3, is registered as the value under key str4.
     */
    public static void appendAndAddAlgorithm(StringBuilder sb, String str2, String str3, ConfigurableProvider configurableProvider, String str4) {
        sb.append(str2);
        sb.append(str3);
        configurableProvider.addAlgorithm(str4, sb.toString());
    }

    public static String concatThree(String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * As with the two-part version, any text already in the builder becomes part of the registered
     * value.
     */
    public static void appendAndAddAlgorithmOne(StringBuilder sb, String str2, ConfigurableProvider configurableProvider, String str3) {
        sb.append(str2);
        configurableProvider.addAlgorithm(str3, sb.toString());
    }

    /**
     * Both checks run before the thread is read, so either null fails first; otherwise str6
     * "worker: " on thread "main" yields "worker: main".
     */
    public static String checkAndJoinThreadName(String str2, String str3, String str4, String str5, String str6) {
        Intrinsics.checkNotNullParameter(str2, str3);
        Intrinsics.checkNotNullParameter(str4, str5);
        Thread currentThread = Thread.currentThread();
        return Intrinsics.stringPlus(str6, currentThread.getName());
    }

    /**
     * The identifier is appended in its string form, and the builder's text becomes the key, with
     * str2 as the value.
     */
    public static void appendNameAndAddAlgorithm(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider configurableProvider, String str2) {
        sb.append(oid);
        configurableProvider.addAlgorithm(sb.toString(), str2);
    }

    public static String concatFive(String str2, String str3, String str4, String str5, String str6) {
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        sb.append(str6);
        return sb.toString();
    }

    public static void copyUnmodifiableMap(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static String concatWithType(String str, Type type) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(type);
        return sb.toString();
    }

    /**
     * BigInteger.mod needs a positive modulus, so j of zero or less throws ArithmeticException;
     * the remainder is never negative, e.g. j 10 and -7 give 3, and intValue keeps only the low 32
     * bits when j exceeds the int range.
     */
    public static int bigIntegerModToInt(long j, BigInteger bigInteger) {
        return bigInteger.mod(BigInteger.valueOf(j)).intValue();
    }

    public static String concatWithName(String str, ASN1ObjectIdentifier oid, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(oid);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Returns the builder's entire text, so earlier content of sb appears before i and str.
     */
    public static String appendIntAndToString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendCharAndToString(StringBuilder sb, String str, char c2) {
        sb.append(str);
        sb.append(c2);
        return sb.toString();
    }

    public static String appendTwoAndToString(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThreeAndToString(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String appendFourAndToString(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Appends the sequence's element count, e.g. 3 for a three-element sequence.
     */
    public static String appendSize(ASN1Sequence sequence, StringBuilder sb) {
        sb.append(sequence.size());
        return sb.toString();
    }

    /**
     * Appends the fully qualified runtime class name; a null value throws NullPointerException.
     */
    public static String appendClassNameOfObject(CipherParameters value, StringBuilder sb) {
        sb.append(value.getClass().getName());
        return sb.toString();
    }

    /**
     * The registration and the returned text are independent; str3 and str4 are only joined, never
     * registered.
     */
    public static String addAlgorithmAndConcat(ConfigurableProvider configurableProvider, String str, String str2, String str3, String str4) {
        configurableProvider.addAlgorithm(str, str2);
        return str3 + str4;
    }

    public static StringBuilder newBuilderFromChar(char c2) {
        StringBuilder sb = new StringBuilder();
        return sb.append(c2);
    }

    public static StringBuilder newBuilderFromString(String str) {
        StringBuilder sb = new StringBuilder();
        return sb.append(str);
    }

    /**
     * For example "size=", 3 and "px" give a builder holding "size=3px".
     */
    public static StringBuilder buildStringIntString(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder();
        return sb.append(str).append(i).append(str2);
    }

    public static StringBuilder buildTwoStrings(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        return sb.append(str).append(str2);
    }

    public static StringBuilder buildThreeStrings(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        return sb.append(str).append(str2).append(str3);
    }

    /**
     * Computes (f - f2) * f3 + f4; for f 5, f2 2, f3 3 and f4 1 the result is 10.
     */
    public static float lerpFloat(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static StringBuilder addAlgorithmAndNewBuilder(String str, String str2, ConfigurableProvider configurableProvider, String str3, String str4) {
        configurableProvider.addAlgorithm(str3, str + str2);
        StringBuilder sb = new StringBuilder();
        return sb.append(str4);
    }

    /**
     * Int addition wraps on overflow instead of throwing.
     */
    public static int sumFourInts(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    /**
     * For 3, 4, 5 and 6 the result is 3 * 4 + 5 + 6 = 23; overflow wraps silently.
     */
    public static long mulAddLong(long j, long j2, long j3, long j4) {
        return (j * j2) + j3 + j4;
    }

    /**
     * Multiplication binds as written: 2, 3, 4, 5, 6 gives (2 * 3 + 4) * 5 + 6 = 56.
     */
    public static long mulAddLongChain(long j, long j2, long j3, long j4, long j5) {
        return (((j * j2) + j3) * j4) + j5;
    }

    /**
     * The item added to the list and the returned config are different objects; the returned one
     * comes only from firstPart and secondPart.
     */
    public static SurfaceConfig addToListAndCreate(List list, SurfaceConfig item, SurfaceConfig.ConfigType firstPart, SurfaceConfig.ConfigSize secondPart) {
        list.add(item);
        return SurfaceConfig.create(firstPart, secondPart);
    }

    /**
     * The caller's sb keeps the appended text, while the returned builder is new and empty.
     */
    public static StringBuilder appendTwoAndAddAlgorithm(StringBuilder sb, String str, String str2, ConfigurableProvider configurableProvider, String str3) {
        sb.append(str);
        sb.append(str2);
        configurableProvider.addAlgorithm(str3, sb.toString());
        return new StringBuilder();
    }

    /**
     * The returned combination is new and empty, not the entry that was just added to arrayList.
     */
    public static SurfaceCombination addToTwoListsAndCreate(List list, SurfaceConfig item, ArrayList arrayList, SurfaceCombination entry) {
        list.add(item);
        arrayList.add(entry);
        return new SurfaceCombination();
    }

    /**
     * sb's whole text, including str, is copied into sb2 before str2, so sb "a", str "b", sb2 "x"
     * and str2 "y" leave sb2 as "xaby"; the returned builder holds only str3.
     */
    public static StringBuilder appendToTwoBuilders(StringBuilder sb, String str, StringBuilder sb2, String str2, String str3) {
        sb.append(str);
        sb2.append(sb.toString());
        sb2.append(str2);
        return new StringBuilder().append(str3);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment has no activity, and str and
     * str2 are the expression names the Kotlin checks report on null.
     */
    public static ViewModelStore getViewModelStoreChecked(Fragment fragment, String str, String str2) {
        ComponentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, str);
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, str2);
        return viewModelStore;
    }

    /**
     * The builder's text is the key and str2 the value here, the reverse of
     * addAlgorithmAfterAppend.
     */
    public static StringBuilder appendAndAddAlgorithmNew(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3) {
        sb.append(str);
        configurableProvider.addAlgorithm(sb.toString(), str2);
        return new StringBuilder().append(str3);
    }

    /**
     * The int constructor sets only the builder's capacity, so i is not in the output: 16, "w="
     * and 4 give "w=4", and a negative i throws NegativeArraySizeException.
     */
    public static String formatIntStringInt(int i, String str, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }

    public static StringBuilder addAlgorithmAfterAppend(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3) {
        sb.append(str);
        configurableProvider.addAlgorithm(str2, sb.toString());
        return new StringBuilder().append(str3);
    }

    /**
     * As in formatIntStringInt, i only sizes the builder, and the text is str, i2, str2, i3 in
     * that order.
     */
    public static String formatMixedFive(int i, String str, int i2, String str2, int i3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
        sb.append(i3);
        return sb.toString();
    }

    /**
     * Registers the builder's text under str2 together with the identifier, then returns a new
     * empty builder, while sb keeps its text.
     */
    public static StringBuilder addNamedAlgorithm(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, ASN1ObjectIdentifier oid) {
        sb.append(str);
        configurableProvider.addAlgorithm(str2, oid, sb.toString());
        return new StringBuilder();
    }

    /**
     * Reading the name moves the reader forward, so its next read returns that name's value.
     */
    public static String readJsonName(JsonReader jsonReader) throws IOException {
        String nextName = jsonReader.nextName();
        nextName.hashCode();
        return nextName;
    }

    public static StringBuilder appendNameAndAddAlgorithmTwo(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider configurableProvider, String str, String str2) {
        sb.append(oid);
        configurableProvider.addAlgorithm(sb.toString(), str);
        return new StringBuilder().append(str2);
    }

    /**
     * A null LiveData value becomes the text "null" through String.valueOf, so the first check
     * never sees null.
     */
    public static String describeValueChecked(MutableLiveData source, String str, String str2, String str3) {
        String value = String.valueOf(source.getValue());
        Intrinsics.checkNotNullParameter(value, str);
        Intrinsics.checkNotNullParameter(str2, str3);
        return value;
    }

    /**
     * This overload takes the provider first and registers str under str2 with no builder input.
     */
    public static StringBuilder addAlgorithmAndNewBuilder(ConfigurableProvider configurableProvider, String str, String str2, String str3) {
        configurableProvider.addAlgorithm(str, str2);
        StringBuilder sb = new StringBuilder();
        return sb.append(str3);
    }

    /**
     * Registration order is fixed: str to str2 first, then str3 to str4.
     */
    public static StringBuilder addTwoAlgorithms(ConfigurableProvider configurableProvider, String str, String str2, String str3, String str4) {
        configurableProvider.addAlgorithm(str, str2);
        configurableProvider.addAlgorithm(str3, str4);
        return new StringBuilder();
    }

    /**
     * Multiplying before the integer division keeps precision: 7, 3, 2 and 1 give 21 / 2 = 10,
     * plus 1 makes 11; a zero i3 throws ArithmeticException.
     */
    public static int divMulInt(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    public static StringBuilder addNamedAlgorithmAndBuilder(ConfigurableProvider configurableProvider, String str, ASN1ObjectIdentifier oid, String str2, String str3) {
        configurableProvider.addAlgorithm(str, oid, str2);
        StringBuilder sb = new StringBuilder();
        return sb.append(str3);
    }

    /**
     * A null exception message is appended as "null".
     */
    public static String appendIoMessage(IOException iOException, StringBuilder sb) {
        sb.append(iOException.getMessage());
        return sb.toString();
    }

    /**
     * Copying first means later changes to hashMap do not show through; the returned view throws
     * UnsupportedOperationException on any change.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * String.class with " of " and "s" gives "String of Strings".
     */
    public static String appendSimpleNameTwice(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    /**
     * getMessage may be null, and the builder then receives "null".
     */
    public static String appendExceptionMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    /**
     * toString includes the exception's class name ahead of its message, unlike
     * appendExceptionMessage.
     */
    public static String appendExceptionString(Exception exc, StringBuilder sb) {
        sb.append(exc.toString());
        return sb.toString();
    }

    /**
     * The constructor rejects text that is not a valid dotted identifier, and intern returns a
     * shared instance equal to the new one.
     */
    public static ASN1ObjectIdentifier newNameFromString(String str) {
        ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier(str);
        return oid.intern();
    }

    public static String valueOfChecked(Object obj, String str, String str2, String str3) {
        String value = String.valueOf(obj);
        Intrinsics.checkNotNullParameter(value, str);
        Intrinsics.checkNotNullParameter(str2, str3);
        return value;
    }

    /**
     * Only the first identifier is checked for null; the result comes from parent alone, e.g.
     * parent "1.2" with str "3" gives "1.2.3".
     */
    public static ASN1ObjectIdentifier newNameWithParent(ASN1ObjectIdentifier oid, ASN1ObjectIdentifier parent, String str) {
        Objects.requireNonNull(oid);
        return parent.branch(str);
    }

    public static String appendObjectClassName(Object obj, StringBuilder sb) {
        sb.append(obj.getClass().getName());
        return sb.toString();
    }

    /**
     * Computes base squared, plus first, plus second, all in base's field.
     */
    public static ECFieldElement chainAddThree(ECFieldElement base, ECFieldElement first, ECFieldElement second) {
        return base.square().add(first).add(second);
    }

    public static String appendThreadName(String str) {
        Thread currentThread = Thread.currentThread();
        return Intrinsics.stringPlus(str, currentThread.getName());
    }

    /**
     * An existing entry for num is replaced by the new parameters.
     */
    public static void putRecord(int i, int i2, ASN1ObjectIdentifier oid, HashMap hashMap, Integer num) {
        hashMap.put(num, new XMSSMTParameters(i, i2, oid));
    }

    public static String concatInt(String str, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }

    /**
     * indexOf(int) looks for the character with code i, so "key=value", '=' and 1 give "value"; if
     * the character is absent the start is i2 - 1, so i2 of 1 returns the whole string.
     */
    public static String substringAfterIndex(String str, int i, int i2) {
        return str.substring(str.indexOf(i) + i2);
    }

    /**
     * Completes the future exceptionally, so anyone waiting on it receives the cancellation with
     * message str.
     */
    public static void cancelWithError(String str, CallbackToFutureAdapter.Completer completer) {
        completer.setException(new CameraControl.OperationCanceledException(str));
    }

    public static String concatIntString(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * The listener receives an InvalidArgumentError carrying str instead of an exception being
     * thrown.
     */
    public static void reportInvalidArgument(String str, ErrorListener errorListener) {
        errorListener.onErrorResponse(new InvalidArgumentError(str));
    }

    /**
     * The listener receives a PreconditionError carrying str.
     */
    public static void reportPrecondition(String str, ErrorListener errorListener) {
        errorListener.onErrorResponse(new PreconditionError(str));
    }

    /**
     * For "x=", 3, ", y=" and 4 the result is "x=3, y=4".
     */
    public static String concatFour(String str, int i, String str2, int i2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    /**
     * Registers str plus str2 under str3 together with the identifier.
     */
    public static void addNamedAlgorithmConcat(String str, String str2, ConfigurableProvider configurableProvider, String str3, ASN1ObjectIdentifier oid) {
        configurableProvider.addAlgorithm(str3, oid, str + str2);
    }

    /**
     * The long is appended in decimal, e.g. "id" and 42 give "id42".
     */
    public static String concatLong(String str, long j) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(j);
        return sb.toString();
    }
}
