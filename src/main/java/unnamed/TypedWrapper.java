/*
 * Holds one payload object whose type depends on the constructor used, with kind recording which
 * constructor ran; every method casts payload to the type it expects, so a payload of another type
 * throws ClassCastException at the cast. Many methods work together on a cr program payload:
 * newNode appends nodes to a growing array, the emit helpers fill node fields, and compileNode
 * walks an o82 tree recursively, linking results through concat2 and the alternation logic. Other
 * methods decode nested SchemaRegistry values into Java objects, split length-prefixed boxes into
 * cues, feed a buffer region to digests, parse a JSON domain list, drive fragment loading UI, and
 * run a long bitwise update over a ja4 state.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pellania.fragments.MainFragment;
import com.pellania.fragments.MyCoinsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TypedWrapper implements um1, ac, jg0, xu0, qi1, wj0, il6, ir3, ez3, c44, ca4 {
    /**
     * Set on the first getInstance call and reused afterwards; its payload stays null because it
     * is built with the two-argument byte constructor.
     */
    public static TypedWrapper instance;
    public static final xc2 ZERO_STATE = new xc2(0, 0, 0, false, false);
    /**
     * Inclusive start/end pairs of code points: 0..9 and 11..1114111, so every code point except
     * 10 (the line feed) is covered. 1114111 is the largest Unicode code point.
     */
    public static final int[] ZERO_AND_MAX_RANGES = {0, 9, 11, 1114111};
    /**
     * One inclusive pair covering every Unicode code point; emitRange recognises exactly this
     * array shape and gives the node kind 10.
     */
    public static final int[] FULL_RANGE = {0, 1114111};
    /**
     * Shared element placed second in the array handed to the ul5 parser in the kind 2
     * constructor.
     */
    public static final ic7 DEFAULT_ELEMENT = new ic7((byte) 12);
    /**
     * Fixed at construction; refresh and createLoader branch on it, so it must match the payload
     * type the constructor stored.
     */
    public final byte kind;
    /**
     * Not final: parseAuthorizedDomains replaces it with a new list on each call, and the
     * program-building methods mutate the object it refers to.
     */
    public Object payload;

    @Override
    public final z91 getBannerAd() {
        // The caught NullPointerException covers failures anywhere in the call chain, including a
        // null result before zzb is reached; f18.s turns it into the returned value instead of
        // letting it escape.
        zz3 service = (zz3) this.payload;
        try {
            // Passes the service's own field c, the literal "BANNER" and a fresh empty Bundle;
            // only the b field of the W3 result is unwrapped.
            return (z91) service.W3(service.c, null, "BANNER", null, null, new Bundle()).b.zzb();
        } catch (NullPointerException e) {
            return f18.s(e);
        }
    }

    public final VersionedItem getRoot() {
        // Reads the current value held by the hm2 payload built in the kind 6 constructor and
        // casts it; pushNode keeps that value a VersionedItem.
        return (VersionedItem) ((hm2) payload).x0();
    }

    public TypedWrapper(ByteBuffer byteBuffer) {
        this.kind = (byte) 27;
        // slice() starts the payload at the buffer's current position, so offsets given later to
        // updateDigests are relative to where the buffer stood here, and its capacity equals the
        // remaining bytes at that moment (position 100, limit 500 gives capacity 400).
        this.payload = byteBuffer.slice();
    }

    @Override
    public final q00 openAsset(AssetManager assetManager, String str) {
        // Every call builds a new oh0 for the given path; nothing is cached here.
        return new oh0(assetManager, str, (byte) 1);
    }

    public TypedWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = (byte) 11;
        // Below API 25 the values are held in a MultiTypeWrapper2. From API 25 they are held in
        // k11.
        if (Build.VERSION.SDK_INT < 25) {
            this.payload = new MultiTypeWrapper2(uri, clipDescription, uri2, (byte) 12);
        } else {
            this.payload = new k11(uri, clipDescription, uri2);
        }
    }

    public final ss newNode(int i) {
        // Uses program.b as the count of nodes in use and program.e as the backing array; both are
        // set up by the default branch of the byte constructor.
        cr program = (cr) this.payload;
        int count = program.b;
        t11[] nodes = (t11[]) program.e;
        // grow the node array when it is full
        if (count >= nodes.length) {
            // Doubling keeps appends amortised constant time: the initial 10 slots grow to 20,
            // then 40, and so on. The new array must be stored back in program.e, otherwise later
            // writes through program.e would go to the old array.
            nodes = Arrays.copyOf(nodes, nodes.length << 1);
            program.e = nodes;
        }
        int index = program.b;
        t11 node = new t11();
        node.a = (byte) i;
        nodes[index] = node;
        program.b = index + 1;
        // The second value starts at 0; emit helpers that leave a target field open overwrite it
        // with the node index shifted left one bit.
        return new ss(index, 0);
    }

    public final ss emitEmptyMatch() {
        // Node kind 7 with neither target field filled in; its b field is left open and recorded
        // in the returned value as index << 1.
        ss node = newNode(7);
        node.b = node.a << 1;
        return node;
    }

    public static TypedWrapper ofResource(int i) {
        // Kind 23 payload is whatever rk3.a returns for the value iu7.a computes from the resource
        // id.
        return new TypedWrapper(rk3.a(iu7.a(i)), (byte) 23);
    }

    public static TypedWrapper create(Context context, int styleResId) {
        // Rejects a style id of 0 with the given message before any attribute lookup.
        FlowUtils.d("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray array = context.obtainStyledAttributes(styleResId, t52.r);
        // The attribute array is indexed by position in t52.r: indices 0, 2, 1 and 3 feed left,
        // top, right and bottom, in that order, not index order.
        int left = array.getDimensionPixelOffset(0, 0);
        int top = array.getDimensionPixelOffset(2, 0);
        int right = array.getDimensionPixelOffset(1, 0);
        int bottom = array.getDimensionPixelOffset(3, 0);
        Rect insets = new Rect(left, top, right, bottom);
        // Three color lists come from indices 4, 9 and 7, the size from index 8, and the shape
        // from the two resource ids at 5 and 6 (0 when absent).
        ColorStateList firstColors = a03.i(context, array, 4);
        ColorStateList secondColors = a03.i(context, array, 9);
        ColorStateList thirdColors = a03.i(context, array, 7);
        int size = array.getDimensionPixelSize(8, 0);
        zh2 shape = zh2.f(context, array.getResourceId(5, 0), array.getResourceId(6, 0)).b();
        // Recycling happens only after every read; reading from the TypedArray after recycle is
        // not allowed by the platform.
        array.recycle();
        return new TypedWrapper(firstColors, secondColors, thirdColors, size, shape, insets);
    }

    public TypedWrapper(ColorStateList firstColors, ColorStateList secondColors, ColorStateList thirdColors, int size, zh2 shape, Rect insets) {
        this.kind = (byte) 5;
        // Each inset is passed to FlowUtils.e in left, top, right, bottom order before the shape
        // is stored.
        FlowUtils.e(insets.left);
        FlowUtils.e(insets.top);
        FlowUtils.e(insets.right);
        FlowUtils.e(insets.bottom);
        // Only the shape is kept as payload.
        this.payload = shape;
    }

    public TypedWrapper(byte kind) {
        this.kind = kind;
        // Kinds 2, 6, 7, 10 and 26 get a ready payload; every other value, including 0, falls into
        // default and builds an empty node program.
        switch (kind) {
            case 2: {
                // static reads that force class initialization
                int initMarker = hm7.a;
                // The element array order is fixed: ib0.G first, then DEFAULT_ELEMENT.
                mq7[] elements = {ib0.G, DEFAULT_ELEMENT};
                ul5 parser = new ul5(elements, (byte) 15);
                Charset charset = yo7.a;
                this.payload = parser;
                return;
            }
            case 6:
                // Starts the flow at sx2.b, which pushNode treats like an empty slot and replaces
                // with the first item pushed.
                this.payload = new hm2(sx2.b);
                return;
            case 7:
                this.payload = new ArrayDeque<>();
                return;
            case 10:
                this.payload = new HashMap<>();
                return;
            case 26:
                this.payload = new ms5();
                return;
            default: {
                // The program starts with room for 10 nodes, zero nodes used, and a d value of 2;
                // emitCaptureStart only ever raises d.
                cr program = new cr((byte) 2);
                program.e = new t11[10];
                program.b = 0;
                program.d = 2;
                this.payload = program;
                // Occupies index 0 with a kind 5 node, so no other node gets index 0; concat2 and
                // the alternation case in compileNode rely on that by treating a start index of 0
                // as a marker to pass through rather than link.
                newNode(5);
                return;
            }
        }
    }

    /**
     * Leaves payload null; skipInit is ignored and exists to select this overload.
     */
    public TypedWrapper(byte kind, boolean skipInit) {
        this.kind = kind;
    }

    public TypedWrapper(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance. The
     * instance uses the payload-less constructor, not the byte constructor that would build a node
     * program for kind 0.
     */
    public static synchronized TypedWrapper getInstance() {
        TypedWrapper typedWrapper = instance;
        if (typedWrapper == null) {
            typedWrapper = new TypedWrapper((byte) 0, false);
            instance = typedWrapper;
        }
        return typedWrapper;
    }

    @Override
    public final long capacityBytes() {
        // Works only on the kind 27 payload; the value is the sliced buffer's capacity, not its
        // current limit, which updateDigests may have changed.
        return ((ByteBuffer) this.payload).capacity();
    }

    @Override
    public final ir3 fromJson(String str) throws pn3 {
        // Returns this so callers can chain; a parse failure surfaces as pn3 from
        // parseAuthorizedDomains.
        parseAuthorizedDomains(str);
        return this;
    }

    @Override
    public final void permute(byte[] input, byte[] output) {
        // Every local is an int combined only with and, or, xor and not, with no shifts,
        // arithmetic or branches, so each of the 32 bit positions evolves independently of the
        // others. The state carries over between calls: many fields are read near the start and
        // rewritten later, so the next call sees this call's results.
        ja4 st = (ja4) this.payload;
        int i = st.q1 ^ st.J0;
        int i1 = st.O & i;
        int i2 = st.q2 ^ i1 | st.W;
        int i3 = st.b0 ^ i2 ^ st.t;
        int i4 = st.J;
        int i5 = ~i3 & i4;
        int i6 = st.B;
        int i7 = ~i6;
        int i8 = ~i5 & i4;
        int d = st.d;
        int i9 = ~i8 & d;
        int i10 = (i8 ^ st.c) & d;
        int i11 = ~i4 & i3;
        int i12 = i11 ^ i6;
        int i13 = i4 | i11;
        int i15 = d & i13;
        int i16 = i13 & i7;
        int i17 = i4 ^ i16;
        int i18 = st.o0 ^ i17;
        int l = st.l;
        int i19 = ~i18 & l;
        int i20 = i11 & i7;
        int i21 = i4 ^ i20;
        int i22 = l | d & i3;
        int i23 = i3 ^ i4;
        int i24 = (i5 & i7 ^ (i23 ^ st.G0) & d) & l;
        int i25 = i3 | i4;
        int i26 = i17 ^ ~(i25 ^ i16) & d ^ st.p0;
        int f0 = st.f0;
        int i27 = i6 | i3;
        int i28 = i6 | i25;
        int i29 = ~f0;
        int i30 = i4 ^ i7 & i3;
        int i31 = i9 ^ i30;
        int i32 = i3 & i4;
        int i33 = i32 ^ st.R;
        // i34 is the new y value; it is reused many times below, so the write to st.y at the next
        // line only matters for later calls.
        int i34 = i12 ^ ~(i3 ^ i28) & d ^ (i10 ^ i33) & l ^ (d & (i25 ^ i28) ^ i19 | f0) ^ st.y;
        st.y = i34;
        int i35 = i31 ^ i22 ^ (~(i32 ^ i28) & d ^ i24 | f0) ^ st.M;
        st.M = i35;
        int i36 = st.E;
        st.G0 = i36 & i35;
        int i37 = i32 ^ i27;
        // The right side reads the old st.Z0 before the assignment stores the new one, because
        // Java evaluates the whole expression first.
        int i38 = st.Z0 = i37 ^ i15 ^ ~i31 & l ^ (f0 | i21 ^ (i30 ^ i33 & d) & l) ^ st.Z0;
        int i39 = i23 ^ i20 ^ d & i37 ^ st.o2 ^ i26 & i29 ^ st.S;
        st.S = i39;
        int i40 = st.B1;
        int i41 = i40 & i39;
        int a0 = st.a0;
        int i42 = ~i39;
        int i43 = a0 & i42;
        int i44 = st.Q0;
        int i45 = ~st.N1 & i44;
        int i46 = st.E0 ^ i45;
        int i47 = st.G1 & i44;
        int i48 = st.F2 ^ i47;
        int i49 = st.D;
        // The old st.S1 is the last term, so S1 accumulates its previous value; the new value i50
        // then feeds most of the next block.
        int i50 = st.V1 ^ (i49 | i48) ^ st.S1;
        st.S1 = i50;
        int i51 = st.m1 | i50;
        int r1 = st.r1;
        int i52 = r1 ^ i51;
        int i53 = st.p1 & i50;
        int i54 = (st.W1 ^ i53) & i6;
        int i55 = st.A1;
        int i56 = ~(i55 ^ (i50 | i4)) & i6;
        int i57 = ~st.z1;
        int i58 = (st.V ^ i50 & i57) & i6;
        int i59 = ~st.n2;
        int i60 = ~(st.t2 ^ i50 & i59) & i6;
        int i61 = st.o1 | i50;
        int i62 = ~st.Z;
        int i63 = st.K0 ^ i50 & i62;
        int i64 = st.Q1;
        int i65 = ~i50;
        int h2 = st.h2;
        int r2 = st.r2;
        int i66 = ~st.Y1;
        int i67 = st.p2 ^ i50 & i66 ^ i60 ^ r2 & ~(i52 ^ (h2 ^ i64 & i65) & i6) ^ st.g;
        st.g = i67;
        // Chained assignments store a field and keep the same value in a local for later steps;
        // each of these fields was read earlier in this call, so the new values only matter for
        // the next call.
        int i68 = st.Q1 = i35 ^ i67;
        int i69 = st.n2 = i35 | i67;
        int i70 = ~i67;
        int i71 = st.Y1 = i69 & i70;
        int i72 = ~i35;
        int i73 = st.p2 = i67 & i72;
        int i74 = st.m1 = i70 & i35;
        int i75 = i67 & i35;
        st.t2 = i75;
        int i76 = i67 & ~i75;
        int i77 = i36 & ~i76;
        int i78 = i50 & ~st.W0;
        int i79 = ~(st.z0 ^ i78) & i6;
        int i80 = r1 ^ i50 & ~st.j1 ^ ~(st.T1 & i65) & i6 ^ r2 & (i61 ^ ~(i50 | st.M0) & i6) ^ st.u;
        st.u = i80;
        int i81 = st.y1 & i50;
        int i82 = i63 ^ i58 ^ r2 & ~(st.J2 ^ i81 ^ i56) ^ st.U;
        st.U = i82;
        int i83 = h2 ^ i50 ^ i54 ^ r2 & ~(i55 ^ i50 & st.Q ^ i79) ^ st.e0;
        st.e0 = i83;
        int i84 = i34 & i83;
        int i85 = st.I0;
        int i86 = i83 | i85;
        int i87 = i83 & i85;
        int i88 = i85 & ~i83;
        int i89 = i83 ^ i85;
        int i90 = ~st.I2 & i44;
        int i91 = i46 ^ (i49 | st.y2 ^ i90) ^ st.T;
        st.T = i91;
        int i92 = i85 & ~i87;
        int g2 = st.g2;
        int i93 = ~i85;
        int i94 = ~i91 & g2;
        int i95 = st.L;
        int i96 = i95 | i94;
        int f2 = st.f2;
        int i97 = ~f2;
        int i98 = st.M1;
        int i99 = i91 & ~g2;
        int i100 = i91 & ~i99;
        int i101 = i95 | i100;
        int i102 = (i91 ^ i101) & f2;
        int i103 = i100 ^ i95;
        int i104 = st.B0 ^ i103 & i97;
        int i105 = st.H1;
        int i106 = ~i105;
        int i107 = st.R0;
        int i108 = i99 ^ i101;
        int i109 = i100 ^ i96;
        int i110 = g2 ^ i91;
        int i111 = i94 ^ f2 & ~(i110 ^ st.x2) & i106 | i107;
        int i112 = st.w = i98 ^ i99 ^ (f2 | i103) ^ (i105 | i94 ^ (i95 | i110) ^ i100 & i97)
                ^ (i107 | i104 ^ i104 & i106) ^ st.w;
        int i113 = i110 ^ i95 ^ f2;
        int i114 = i95 | i91;
        int i115 = g2 ^ i114 ^ i96 & i97 ^ (i105 | f2 & ~(i110 ^ i101)) ^ i111 ^ st.e;
        st.e = i115;
        int i116 = i105 | i100 ^ g2 & i91 & ~i95 & i97;
        int v0 = st.v0;
        int i117 = i115 ^ v0;
        int i118 = i91 & i97;
        int i119 = ~i80 & i115;
        int i120 = ~i119;
        int i121 = i40 & i119;
        int i122 = i40 & i120;
        int i123 = v0 | i115;
        int i124 = ~v0;
        int i125 = i80 ^ i115;
        int i126 = i40 & ~i125;
        int i127 = i80 ^ i126;
        int i128 = ~i115;
        int i129 = i80 & i128;
        int i130 = i40 & i129;
        int i131 = g2 | i91;
        int i132 = i95 | i131;
        int i133 = i91 ^ i132;
        int i134 = i113 ^ i116 ^ (st.j0 ^ (i105 | i133 ^ i118) | i107) ^ i44;
        st.y2 = i134;
        int i135 = i40 & ~i129;
        int i136 = st.n & i134;
        int m0 = st.m0;
        // m0 was cached one line earlier, before st.m0 is rewritten further down; both writes use
        // the old m0 value.
        st.n = m0 ^ i136;
        int i137 = st.E2 & i134;
        int x0 = st.x0;
        st.E2 = x0 ^ i137;
        // From here through st.b2, each field is updated from i134, mostly mixed with its own old
        // value or a value cached earlier, so the writes do not depend on each other's new values.
        st.a1 = ~st.a1 & i134;
        st.w1 &= i134;
        st.E1 |= i134;
        int i138 = ~st.h0;
        int b2 = st.b2;
        // The old h0 is already inverted into i138, so overwriting st.h0 here does not change the
        // result.
        st.h0 = b2 ^ i134 & i138;
        int i139 = st.t0 & i134;
        int q0 = st.q0;
        st.t0 = q0 ^ i139;
        int i140 = st.F1;
        int i141 = ~i134;
        st.F1 = i140 & i141;
        st.B0 = i134 & ~st.c1;
        int i142 = i134 & ~st.v2;
        st.v2 = st.C ^ i142;
        st.B2 = x0 ^ i134 & st.B2;
        int i143 = i134 & ~st.C0;
        st.C0 = st.A ^ i143;
        st.m0 = q0 ^ i134 & ~m0;
        st.b2 = st.H2 ^ b2 & i134;
        int i144 = i109 ^ (f2 | i91 ^ i114) ^ (i105 | i133 ^ i102)
                ^ (i100 ^ i132 ^ st.g1 ^ (i105 | i108 ^ (f2 | i131))) & ~i107 ^ st.q;
        st.q = i144;
        int i145 = i34 ^ i144;
        int a1 = st.a;
        int i146 = ~i144;
        int i147 = a1 & i146;
        int i148 = i34 | i144;
        int i149 = ~i34;
        int i150 = i144 & i149;
        int i151 = i34 & i146;
        int i152 = ~i150;
        int i153 = i44 & ~st.a2;
        int i154 = st.U0 ^ i153 ^ st.X1 ^ st.N;
        st.N = i154;
        int i155 = st.z2 ^ i154;
        int i156 = st.F;
        int i157 = i154 & i156;
        int c2 = st.c2;
        int i158 = st.Y0 & i154;
        int i159 = st.X0 ^ i158 ^ st.c0;
        st.c0 = i159;
        int i160 = ~c2;
        int t1 = st.t1;
        int i161 = ~i159;
        int x1 = st.x1;
        int k2 = st.k2;
        int i162 = i35 | k2 ^ i159 & a1;
        int i163 = x1 ^ i159 & st.n1;
        int i164 = st.T0 & i161;
        int i165 = st.L0;
        int i166 = i157 & i160;
        int i167 = i82 | x1 ^ t1 & i161 ^ (i164 ^ i165) & i72;
        int i168 = i159 & st.k1;
        int i169 = st.S0;
        int i170 = i169 ^ i168;
        int i171 = i159 & st.O1;
        int e1 = st.e1;
        int i172 = i159 & st.H0;
        int i173 = st.I ^ i172 ^ (i35 | e1 ^ i171) | i82;
        int i174 = i159 & ~st.K;
        int i175 = (st.D0 ^ i174) & i72;
        int i176 = st.P1;
        int i177 = ~i82;
        int i178 = i159 & ~st.V0;
        int i179 = st.i1 ^ i178 ^ i175 ^ i167 ^ l;
        st.l = i179;
        int i180 = st.r2 = st.f1 ^ i159 & ~i165 ^ (i35 | x1 ^ i159 & i176) ^ i173 ^ r2;
        int i181 = st.u2 ^ i159 & ~i176;
        int i182 = i159 & ~st.m2;
        int i183 = e1 ^ i159 ^ (st.v1 ^ i182 | i35) ^ (i181 ^ (i169 ^ (i159 | st.d1)) & i72) & i177 ^ st.j;
        st.j = i183;
        int i184 = st.R0 = i163 ^ (k2 ^ i159 & ~st.F0) & i72 ^ (i170 ^ i162) & i177 ^ i107;
        int i185 = i156 | i154;
        int i186 = c2 | i185;
        int b1 = st.b;
        int i187 = i185 ^ i166;
        int i188 = ~i187 & b1;
        int i189 = i154 & i160;
        int i190 = i157 ^ i189;
        int i191 = ~(i154 ^ i186) & b1;
        int i192 = i156 ^ i189;
        int g0 = st.g0;
        int i193 = i115 & i124;
        int i194 = i86 & i93;
        int i195 = st.l2 ^ g0 & i154 ^ st.Y;
        st.Y = i195;
        int i196 = ~b1;
        int i197 = ~i195;
        int i198 = i115 & i197;
        int i199 = i198 & i124;
        int i200 = i195 & i128;
        int i201 = i200 ^ v0;
        int i202 = i115 ^ i195;
        int i203 = v0 | i202;
        int i204 = st.O0;
        int i205 = i204 & i203;
        int i206 = i115 & i195;
        int i207 = i206 & i124;
        int i208 = ~i206;
        int i209 = v0 | i206;
        int i210 = i115 | i195;
        int i211 = i210 & i124;
        int i212 = i210 ^ i203;
        int i213 = i204 & i212;
        int i214 = v0 | i210;
        int i215 = v0 | i210 & i197;
        int i216 = i115 ^ i211;
        int i217 = i210 ^ i123;
        int i218 = v0 | i195;
        int i219 = i195 & i124;
        int i220 = ~st.l1 & i154;
        int i221 = st.Z1 ^ i220 ^ st.G;
        st.G = i221;
        int i222 = i92 ^ (i221 | i87);
        int i223 = ~i221;
        int i224 = i86 ^ i88 & i223;
        int i225 = i221 | i92;
        int i226 = i85 & i223;
        int i227 = i83 ^ i226 & i149;
        int i228 = i92 ^ i226;
        int i229 = i87 & i223;
        int i230 = i87 ^ i229;
        int i231 = i221 | i83;
        int s0 = st.s0;
        int i232 = i89 ^ i34 & ~i225 ^ (i134 | i230 ^ i34 & i221)
                ^ (s0 | (i34 | i228) ^ (i134 | i228 ^ i34 & ~(i86 ^ (i221 | i89)))) ^ i3;
        st.t = i232;
        int i233 = i89 ^ i226;
        int i234 = i194 ^ i225 ^ i34 & ~i230 ^ (i134 | (i88 ^ i89 & i223) & i149) ^ (s0 | i233 ^ i233 & i149 & i141)
                ^ st.p;
        st.p = i234;
        int i235 = i192 & i196;
        int i236 = i190 ^ i191;
        int i237 = i190 & i196;
        int i238 = i194 ^ i226;
        int i239 = i222 ^ i34 & (i83 ^ i229) ^ (i89 ^ (i34 | i230)) & i141 ^ (s0 | i227 ^ (i134 | i238 ^ i84)) ^ i95;
        st.L = i239;
        int i240 = i87 ^ i221 ^ i34 ^ (i134 | i224 ^ i34 & (i221 | i85))
                ^ (s0 | i238 ^ i238 & i149 ^ (i231 ^ i34 & ~i238) & i141) ^ b1;
        st.h2 = i240;
        // The inner assignment stores z1 first, then Q is computed from that new z1; z1 was read
        // near the start of this call as ~st.z1, so the old value fed that step.
        st.Q = ~(st.z1 = i240 & i183) & i183;
        int i241 = st.Q0 = ~i240 & i183;
        int i242 = i240 ^ i183;
        int i243 = st.W1 = i240 & ~i183;
        int i244 = st.I = i240 | i183;
        int i245 = i156 ^ i154;
        int i246 = i245 & i160;
        int i247 = c2 | i245;
        int d0 = st.d0;
        int i248 = (i185 ^ i247) & i196;
        int i249 = ~(i154 ^ b1 & (i156 ^ i247)) & d0;
        int i250 = i245 ^ st.d2;
        int i251 = i187 ^ (b1 | i250);
        int i252 = ~i156 & i154;
        int i253 = ~i252 & i154;
        int i254 = c2 | i253;
        st.a2 = d0 & (i155 ^ (i253 ^ i254) & i196);
        int i255 = d0 & (i250 ^ b1 & ~i254);
        st.d1 = c2 | i252;
        st.d2 = b1 | i252;
        int i256 = i252 ^ st.A2 | b1;
        int i257 = st.A0;
        st.Z1 = i257 | i236 ^ (i155 ^ i256) & d0;
        int i258 = ~(i156 ^ i256) & d0;
        int i259 = b1 & (i253 ^ i247);
        int i260 = ~st.C1 & i154;
        int i261 = st.h ^ i260;
        int s = st.s;
        int i262 = i252 ^ i246 ^ i235;
        int i263 = i115 ^ i135;
        int i264 = i129 ^ i135;
        int i265 = i129 ^ i121;
        int i266 = i119 ^ i130;
        int i267 = i115 ^ i126;
        int i268 = i115 & i120 ^ i122;
        int i269 = i261 ^ s;
        st.s = i269;
        int i270 = i40 & i269;
        int i271 = i269 ^ i270;
        int i272 = ~i271 & a0;
        int i273 = a0 & ~(i269 ^ i41);
        int i274 = i269 | i39;
        int i275 = ~a0;
        int i276 = i40 & ~i274;
        int i277 = a0 & (i39 ^ i270);
        int i278 = i269 | i130;
        int i279 = i269 & i39;
        int i280 = i40 & i279;
        st.o2 = i279 ^ i280 ^ i43;
        int i281 = i262 ^ i255;
        int i282 = a0 & i279;
        int i283 = i39 ^ i280;
        int i284 = ~i269;
        int i285 = i39 & i284;
        int i286 = a0 & (i285 ^ i40 & i285);
        int i287 = ~i285;
        int i288 = i39 & i287;
        st.q0 = i288 ^ i40 ^ a0;
        int i289 = st.U0 = i274 ^ i40 & i284 ^ a0 & ~(i274 ^ i40);
        int i290 = i267 & i284;
        int i291 = i40 & i287;
        int m = st.m;
        int i292 = i125 & i284;
        int i293 = ~(i135 ^ i290) & m;
        int i294 = a0 & i269;
        int i295 = i269 & i80;
        int i296 = ~(i268 ^ i292) & m;
        int i297 = i127 ^ (i269 | i265);
        int i298 = ~(i115 ^ i290) & m;
        int i299 = m & ~(i263 ^ i292);
        int i300 = i269 & i42;
        int i301 = i300 ^ i41;
        int i302 = i301 ^ st.s2;
        int i303 = i40 & (i39 | i300);
        int i304 = a0 & (i269 ^ i303);
        int i305 = i269 ^ i39;
        int i306 = i305 ^ i40;
        int i307 = i40 & i305;
        st.z2 = i288 ^ i40 & ~i305 ^ a0 & (i300 ^ i276);
        int i308 = i156 & ~i154;
        st.T1 = i308;
        int i309 = i308 ^ i186;
        int i310 = d0 & ~(i154 ^ (b1 | i309));
        int i311 = i309 ^ i188 ^ i258;
        int i312 = st.K1;
        int i313 = i263 ^ i295;
        int i314 = i266 ^ i264 & i284;
        int i315 = i266 ^ i278;
        int i316 = i195 & i208;
        int i317 = i206 ^ i219;
        int i318 = i195 ^ i218;
        int i319 = i316 ^ i215;
        int i320 = i200 ^ i211;
        int i321 = i198 ^ i211;
        int i322 = i202 ^ i209;
        int i323 = i198 ^ i207;
        int i324 = i198 ^ i199;
        int i325 = i115 ^ i123;
        int i326 = i281 ^ i311 & ~i257 ^ i312;
        st.K1 = i326;
        int i327 = i326 & i197;
        int i328 = i315 ^ i296;
        int i329 = i313 ^ i298;
        int i330 = i38 & ~(i217 ^ i326 & i319 ^ i213);
        int i331 = i329 ^ (i326 | i328) ^ i4;
        st.J = i331;
        int i332 = i314 ^ i293;
        int i333 = i204 & ~(i206 ^ i193 ^ ~i322 & i326);
        int i334 = i297 ^ i299;
        int i335 = i179 & i331;
        int i336 = ~i331;
        int i337 = i179 & i336;
        int i338 = i331 | i179;
        int i339 = ~i232;
        int i340 = i179 ^ i331;
        int i341 = i331 & ~i179;
        int i342 = i331 & ~i341;
        int i343 = i232 | i342;
        st.j1 = i332 ^ ~i334 & i326 ^ i257;
        st.X = i329 ^ i326 & i328 ^ st.X;
        int i344 = i332 ^ i334 & ~i326 ^ f2;
        st.f2 = i344;
        st.r1 = i344 & i239;
        int i345 = ~i239;
        int i346 = i204 & ~(i317 ^ ~i325 & i326);
        // Both fields receive the same value; x0 was read earlier in this call, so its new value
        // only matters for later calls.
        st.J2 = st.x0 = i344 & i345;
        st.G1 = i344 & ~i184;
        int i347 = i212 ^ i326 & i214;
        int i348 = i322 ^ ~i324 & i326 ^ i333 ^ i38 & ~(v0 ^ i324 & i326 ^ i204 & (i323 ^ i326 & i123)) ^ f0;
        st.f0 = i348;
        int i349 = i348 & i336;
        int i350 = i232 | i349;
        int i351 = i204 & ~(i318 ^ i321 & i326);
        int i352 = ~i338 & i348 ^ i338;
        int i353 = i348 & i341;
        st.S0 = i353 ^ (i352 | i232);
        int i354 = i349 & i339;
        int i355 = ~i337 & i348 ^ i340;
        st.l2 = i355 ^ i354;
        st.f1 = i342 ^ i348 & i337 ^ (i335 ^ i349) & i339;
        int i356 = i331 | i337;
        int i357 = i202 ^ i193;
        int i358 = i348 & i340;
        int i359 = i331 & i339;
        st.g0 = i341 ^ i358 ^ i354;
        st.l1 = i340 ^ i348;
        st.A1 = i356 ^ i348 & i356 ^ i343;
        st.n1 = (i331 ^ i358) & i339;
        int i360 = i320 ^ i327 ^ i351;
        int i361 = i246 ^ i259;
        int i362 = i331 ^ i349;
        st.C = i352 ^ i232 & ~i362;
        st.k2 = i355 ^ i362 & i339;
        // x1 is assigned inside the expression before u2 uses it; the two lines before already
        // read the old x1 through other locals.
        st.u2 = i232 & ~(st.x1 = i341 ^ i353);
        int i363 = ~i342 & i348;
        st.A2 = i335 ^ i363 ^ i350;
        st.V1 = i363 ^ i340 ^ i359;
        int i364 = i338 ^ i348 & i335;
        st.F0 = i364 ^ i232;
        st.W = i364 ^ i232 & ~(~i340 & i348);
        st.E0 = i340 ^ (i331 ^ i353 | i232);
        int i365 = i360 ^ i38 & ~(i206 ^ ~i316 & i326 ^ i204 & (i323 ^ i117 & i326)) ^ c2;
        st.x2 = i365;
        int i366 = i357 ^ ~i319 & i326 ^ i205 ^ i330 ^ st.v;
        st.v = i366;
        int i367 = i366 | i239;
        int i368 = i366 ^ i239;
        int i369 = i239 & i366;
        int i370 = ~i369 & i239;
        int i371 = ~i366 & i239;
        int i372 = i345 & i366;
        int i373 = i347 ^ i204 & (i216 ^ ~i203 & i326) ^ i38 & ~(i123 ^ (i326 | i201) ^ i346) ^ i105;
        st.H1 = i373;
        st.F2 = i373 ^ i234;
        st.P1 = ~(st.e1 = ~i373 & i234) & i234;
        st.M1 = i373 | i234;
        int i374 = st.O1 = i373 & ~i234;
        int i375 = i144 | i151;
        int i376 = i144 & i152;
        st.D0 = i234 | i374;
        int i377 = b1 | i308 ^ st.P;
        int i378 = i361 ^ i310 ^ (i257 | i246 ^ i237 ^ d0 & ~(i308 ^ i377)) ^ st.i;
        st.i = i378;
        int i379 = i378 & i149;
        int i380 = ~i376 & i378;
        int i381 = i145 ^ i380;
        int i382 = a1 & (i144 ^ i378);
        int i383 = a1 & (i151 ^ i379);
        int i384 = i151 ^ i378;
        int i385 = i144 ^ i379;
        int k0 = st.k0;
        int i386 = i376 ^ i378 ^ a1 & ~i385 ^ k0;
        int i387 = i34 ^ i378;
        int i388 = a1 & i385;
        int i389 = i378 & i34;
        int i390 = a1 & ~(i148 ^ i389);
        int i391 = i221 & ~(i151 ^ a1 & ~i384 ^ k0 & (i375 ^ i379 ^ i390));
        int i392 = i385 ^ a1 & ~(i34 ^ i389);
        int i393 = i392 ^ k0 & ~(i384 ^ a1 & (i34 ^ i378 & i144)) ^ i221 & ~(i383 ^ k0 & (i378 & i151 ^ a1 & i384)) ^ i6;
        st.B = i393;
        int i394 = i150 ^ i380;
        int i395 = i392 ^ (~i151 & i378 ^ i151 ^ a1 & i387) & ~k0 ^ (i383 ^ (k0 | i394 ^ i390)) & i221 ^ i156;
        st.F = i395;
        st.i1 = i365 ^ i395;
        st.X1 = ~(st.o1 = ~i365 & i395) & i395;
        // H2 is stored first, and z0 is H2 ored with i395.
        st.z0 = (st.H2 = ~i395 & i365) | i395;
        st.y1 = i395 & i365;
        st.D = i365 | i395;
        int u0 = st.u0;
        int i396 = i307 ^ i304;
        int i397 = i285 ^ i303 ^ i282;
        int i398 = i301 ^ (i285 ^ i291) & i275;
        int i399 = i251 ^ i249;
        st.u0 = i386 ^ (i381 ^ i388 ^ k0 & (i394 ^ i147)) & i221 ^ u0;
        int i400 = i387 ^ i382 ^ k0 & (i378 & i150 ^ a1 & i379) ^ i391 ^ st.I1;
        st.I1 = i400;
        int i401 = ~i400;
        st.g1 = i366 ^ i371 & i401;
        st.M0 = i367 ^ i400;
        st.v1 = i400 | i368;
        st.J0 = i239 & i401 ^ i239;
        int i402 = i367 & i401;
        st.N1 = i372 ^ i402;
        int i403 = i366 & i401;
        st.y0 = i366 ^ i403;
        st.p1 = i239 | i400;
        st.u1 = i370 ^ i402;
        st.I2 = i369 ^ i400;
        st.K = i372 ^ i401 & i369;
        st.L0 = i369 ^ i403;
        st.m2 = i371 ^ (i400 | i367);
        int i404 = i399 ^ (i257 | i248 ^ d0 & (c2 ^ i377)) ^ st.i0;
        st.i0 = i404;
        st.V = i75 ^ (i404 | i71) ^ i77;
        int i405 = ~i404;
        int i406 = i74 & i405;
        int i407 = i404 | i35;
        st.t1 = i407;
        st.A0 = i69 ^ i69 & i405;
        int i408 = i67 & ~(i396 ^ (i397 | i404));
        int i409 = st.o & (i68 ^ i407 ^ i36 & (i73 & i405));
        int i410 = i73 ^ (i404 | i75);
        st.H0 = i410 ^ i36 ^ i409;
        st.K0 = i112 & ~(i410 ^ i36 & (i67 ^ (i404 | i76)));
        st.p0 = i112 & ~(i36 & (i35 ^ i407) ^ i406);
        st.A = i67 & (i302 ^ (i404 | i289));
        st.s2 = i36 & ~(i71 ^ i406);
        int f = st.f;
        int i411 = i306 ^ i271 & i275;
        int i412 = i271 ^ i272;
        int i413 = i398 ^ (i404 | i285) ^ i67 & ~(i286 ^ i277 & i405) ^ f;
        st.f = i413;
        st.Y0 = i413 & i393;
        st.b0 = i393 | i413;
        // k1 is stored inside the expression, then P is i180 masked by its complement.
        st.P = i180 & ~(st.k1 = i413 ^ i393);
        int i414 = ~(st.c2 = ~i413 & i393);
        st.b = i180 & i414;
        st.T0 = i414 & i393;
        // Nested assignments run innermost first: V0, then j0 from V0, then q1 from j0.
        st.q1 = i180 & (st.j0 = i393 | (st.V0 = i413 & ~i393));
        int i415 = i306 ^ i273 ^ (i283 ^ i294) & i405 ^ i408 ^ st.r;
        st.r = i415;
        int i416 = ~i415;
        st.X0 = i183 ^ i183 & i416;
        st.R = i244 ^ i242 & i416;
        st.C2 = i244 ^ (i415 | i183);
        int i417 = i415 | i240;
        st.U1 = i417;
        st.q2 = i241 ^ i417;
        st.o0 = i244 ^ i417;
        st.c = i415 | i242;
        st.O = i240 ^ i415;
        st.W0 = i242 ^ i415;
        st.G2 = i183 ^ i417;
        st.N0 = i244 ^ i243 & i416;
        int i418 = i240 & i416;
        st.h1 = i243 ^ i418;
        st.R1 = i241 ^ i418;
        st.h = i411 ^ (i404 | i412);
        // The last write; no field assigned here is read again later in this call, so all of them
        // take effect from the next call.
        st.C1 = i73 ^ i407;
    }

    public final void pushNode(VersionedItem item) {
        // Uses the kind 6 payload. The loop reads the current value, works out a replacement, and
        // retries until z0 accepts the pair, so a concurrent change between read and update is
        // re-evaluated instead of being overwritten.
        hm2 flow = (hm2) this.payload;
        Object current;
        Object next;
        do {
            current = flow.x0();
            VersionedItem currentItem = (VersionedItem) current;
            next = currentItem;
            // An r62 value, or the initial sx2.b placeholder, is always replaced by the new item.
            if (next instanceof r62 ? false : !s31.a(next, sx2.b)) {
                if (!(next instanceof k00)) {
                    if (!(next instanceof ni0)) {
                        // Any current value that is neither k00 nor ni0 goes to ft0.s() and the
                        // method returns without updating.
                        ft0.s();
                        return;
                    }
                } else if (item.a > currentItem.a) {
                    next = item;
                }
            } else {
                next = item;
            }
            // Null values on either side are swapped for the wq7.a marker before being handed to
            // z0.
            o06 nullMarker = wq7.a;
            if (current == null) {
                current = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!flow.z0(current, next));
    }

    public TypedWrapper(wp2 source) {
        this.kind = (byte) 19;
        // Fails at construction on a null source rather than on first use.
        Objects.requireNonNull(source);
        this.payload = source;
    }

    public final void parseAuthorizedDomains(String str) throws pn3 {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The old payload is replaced by a new empty list only after the outer JSON parses; if
            // getString then fails partway through the array, the list keeps the entries read so
            // far before the exception is wrapped.
            this.payload = new ArrayList();
            // A missing or non-array "authorizedDomains" member leaves the empty list in place
            // without error.
            JSONArray optJSONArray = jSONObject.optJSONArray("authorizedDomains");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    ((ArrayList) this.payload).add(optJSONArray.getString(i));
                }
            }
        } catch (JSONException e) {
            // Wraps the JSONException with the label "wc2" and the raw input string.
            throw ri7.m(e, "wc2", str);
        }
    }

    public TypedWrapper(u76 source) {
        this.kind = (byte) 17;
        // Keeps only the b field of the source, cast to is4; the source itself is not retained.
        this.payload = (is4) source.b;
    }

    @Override
    public final void refresh() {
        // Kind 12 means the payload is a MainFragment; any other kind assumes a MyCoinsFragment.
        switch (this.kind) {
            case 12: {
                MainFragment mainFragment = (MainFragment) this.payload;
                ((MainActivity) mainFragment.S()).hideLoading();
                ((MainActivity) mainFragment.S()).showError();
                return;
            }
            default: {
                MyCoinsFragment myCoinsFragment = (MyCoinsFragment) this.payload;
                // The flag is cleared before hiding the loading view and loading the photo,
                // matching what onUserLoaded does.
                myCoinsFragment.isLoading = false;
                ((MainActivity) myCoinsFragment.S()).hideLoading();
                myCoinsFragment.loadUserPhoto();
                return;
            }
        }
    }

    @Override
    public final void onUserLoaded(SessionEvent user) {
        MyCoinsFragment fragment = (MyCoinsFragment) this.payload;
        // Loading state is cleared on every call, even when w() is false and nothing else happens.
        fragment.isLoading = false;
        ((MainActivity) fragment.S()).hideLoading();
        if (fragment.w()) {
            ConnectivityManager manager = (ConnectivityManager) ((MainActivity) fragment.S()).getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            // 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                // Runs only when the active network reports the capability checked above; with no
                // network or no such capability, the fragment triggers a back press instead.
                AppUtils.hideView((LinearLayout) fragment.binding.signInContainer);
                ImageButton avatar = (ImageButton) fragment.binding.userPhoto;
                ((ImageRequestBuilder) com.bumptech.glide.a.c(fragment).m(user.photoUrl).e(R.drawable.ic_user_24dp).transformed()).into(avatar);
                // 8 is View.GONE; the rows container fades in only if it is currently gone, so
                // repeated calls do not restart the fade.
                if (((ConstraintLayout) fragment.binding.rowsContainer).getVisibility() == 8) {
                    AppUtils.fadeInView((ConstraintLayout) fragment.binding.rowsContainer);
                }
                // Two coroutines are launched on the fragment's lifecycle scope with the same
                // fragment and modes 1 and 2; they are started one after the other, not chained.
                CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(fragment), null, (kotlin.jvm.functions.Function2) new CoinRewardContinuation(fragment, null, (byte) 1), 3);
                CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(fragment), null, (kotlin.jvm.functions.Function2) new CoinRewardContinuation(fragment, null, (byte) 2), 3);
                return;
            }
            ((MainActivity) fragment.S()).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final Object build() {
        kd2 parts = (kd2) this.payload;
        // Builds the result from the seven kd2 fields in a fixed order: four ut0 values, two pd0
        // values, then the MultiTypeWrapper.
        return new sd0((ut0) parts.a, (ut0) parts.b, (ut0) parts.c, (ut0) parts.d, (pd0) parts.e, (pd0) parts.f, (MultiTypeWrapper) parts.q);
    }

    public TypedWrapper(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = (byte) 21;
        // The database becomes the payload for kind 21.
        this.payload = workDatabase_Impl;
        new r50(workDatabase_Impl, (byte) 3);
    }

    @Override
    public final void parseCues(int i, int i2, SampleSink output, byte[] bytes) {
        // Uses the kind 26 payload; the input bytes are loaded into it with limit i + i2, then
        // positioned at i.
        ms5 parsable = (ms5) this.payload;
        parsable.z(bytes, i2 + i);
        parsable.D(i);
        ArrayList cues = new ArrayList();
        // Walks top-level boxes until none remain; each header is 8 bytes (size, then type), and
        // the size includes the header.
        while (parsable.B() > 0) {
            Checks.D("Incomplete Mp4Webvtt Top Level box header found.", parsable.B() >= 8);
            int boxSize = parsable.b();
            // The second b() call reads the type after the size; the constant selects boxes that
            // hold cue children, and every other box is skipped by its size minus 8.
            if (parsable.b() == 1987343459) {
                // Example: a 40-byte cue box leaves 32 bytes of children; one child of size 32
                // carries a 24-byte payload and brings remaining to 0.
                int remaining = boxSize - 8;
                m55 cueBuilder = null;
                CharSequence charSequence = null;
                while (remaining > 0) {
                    Checks.D("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = parsable.b();
                    int childType = parsable.b();
                    int payloadLength = childSize - 8;
                    byte[] data = parsable.a;
                    int position = parsable.b;
                    // static read that forces class initialization
                    String initMarker = Strings.a;
                    // Decodes the child payload straight from the backing array at the current
                    // position as UTF-8, then skips exactly that many bytes.
                    String text = new String(data, position, payloadLength, StandardCharsets.UTF_8);
                    parsable.E(payloadLength);
                    remaining -= childSize;
                    // A settings child builds the cue builder from parsed settings; a text child
                    // sets the trimmed text; other child types are skipped without effect.
                    if (childType == 1937011815) {
                        g14 settings = new g14();
                        i14.c(text, settings);
                        cueBuilder = settings.a();
                    } else if (childType == 1885436268) {
                        charSequence = i14.a(null, text.trim(), Collections.emptyList());
                    }
                }
                if (charSequence == null) {
                    // A box with no text child still yields a cue, with empty text.
                    charSequence = "";
                }
                v55 cue;
                if (cueBuilder != null) {
                    cueBuilder.a = charSequence;
                    cueBuilder.b = null;
                    cue = cueBuilder.a();
                } else {
                    // Without a settings child, a default g14 is made and only its text is set.
                    Pattern pattern = i14.a;
                    g14 settings = new g14();
                    settings.c = charSequence;
                    cue = settings.a().a();
                }
                cues.add(cue);
            } else {
                parsable.E(boxSize - 8);
            }
        }
        // All cues from the sample are sent together in one wy3 with Long.MIN_VALUE + 1 as both
        // timing values.
        output.zza(new wy3(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public final tm1 createLoader(MultiTypeWrapper2 factory) {
        switch (this.kind) {
            case 4:
                // Kind 4 holds an AssetManager and passes this as the second argument; every other
                // kind assumes a Resources payload and asks the factory for a Uri to InputStream
                // model loader.
                return new bc((AssetManager) this.payload, this, (byte) 0);
            default:
                return new bc((Resources) this.payload, factory.getModelLoader(Uri.class, InputStream.class));
        }
    }

    @Override
    public final void updateDigests(MessageDigest[] messageDigests, long j, int i) {
        ByteBuffer dup;
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        // Position and limit are changed on the shared buffer, so they are set and sliced under
        // its lock; other users of the same buffer see the new position and limit afterwards.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position((int) j);
            ((Buffer) byteBuffer).limit(i + ((int) j));
            dup = byteBuffer.slice();
        }
        for (MessageDigest messageDigest : messageDigests) {
            ((Buffer) dup).position(0);
            messageDigest.update(dup);
        }
    }

    public final ss emitCaptureStart(int i) {
        // Node kind 3 with only field b left open; field c holds the slot number i.
        ss newNode = newNode(3);
        int i2 = newNode.a;
        newNode.b = i2 << 1;
        cr program = (cr) this.payload;
        ((t11[]) program.e)[i2].c = i;
        int i3 = i + 1;
        // Keeps program.d at least one more than the largest slot used: slots 2 and 3 raise d to
        // 4, while a slot below 2 leaves the initial 2 unchanged.
        if (program.d < i3) {
            program.d = i3;
        }
        return newNode;
    }

    public final ss concat2(ss first, ss second) {
        int i = first.a;
        // If either side has start index 0 (the reserved first node), the result is the (0, 0)
        // marker and nothing is linked.
        if (i == 0 || second.a == 0) {
            return new ss(0, 0);
        }
        ((cr) this.payload).i(first.b, second.a);
        // The joined value starts where first starts and keeps second's open-slot list, since
        // first's open slots were handed to program.i with second's start.
        return new ss(i, second.b);
    }

    public final ss compileNode(o82 node) {
        cr program = (cr) this.payload;
        // The case number comes from MessageSchema2.z on the node's a field; each case returns a
        // value whose a is a start node index and whose b lists the slots still open.
        switch (MessageSchema2.z(node.a)) {
            case 0:
                return new ss(0, 0);
            case 1:
                return emitEmptyMatch();
            case 2: {
                int[] iArr = node.d;
                ss result = null;
                // An empty code point list yields a kind 7 node, not a failure.
                if (iArr.length == 0) {
                    return emitEmptyMatch();
                }
                int length = iArr.length;
                int i = 0;
                while (i < length) {
                    // Each code point gets its own single-element range node, carrying the node's
                    // b flags, and the nodes are chained in order; a list of three code points
                    // gives three chained nodes.
                    ss range = emitRange(new int[]{iArr[i]}, node.b);
                    if (result == null) {
                        result = range;
                    } else {
                        result = concat2(result, range);
                    }
                    i++;
                }
                return result;
            }
            case 3:
                return emitRange(node.d, node.b);
            case 4:
                return emitRange(ZERO_AND_MAX_RANGES, 0);
            case 5:
                return emitRange(FULL_RANGE, 0);
            case 6:
                return emitUnary(1);
            case 7:
                return emitUnary(2);
            case 8:
                return emitUnary(4);
            case 9:
                return emitUnary(8);
            case 10:
                return emitUnary(16);
            case 11:
                return emitUnary(32);
            case 12:
                // Places the child between two kind 3 nodes with slots 2g and 2g + 1; for g = 1
                // the slots are 2 and 3. Order matters: the opening node is emitted and linked
                // first.
                return concat2(concat2(emitCaptureStart(node.g << 1), compileNode(node.c[0])), emitCaptureStart((node.g << 1) | 1));
            case 13: {
                boolean z = true;
                // Bit 32 of the node flags selects which target field of the branch node points at
                // the body.
                if ((node.b & 32) == 0) {
                    z = false;
                }
                return emitBranch(compileNode(node.c[0]), z);
            }
            case 14: {
                boolean z2 = true;
                ss body = compileNode(node.c[0]);
                if ((node.b & 32) == 0) {
                    z2 = false;
                }
                // Starts at the body rather than the branch, so the body runs first and the branch
                // node's open slot becomes the result's exit.
                return new ss(body.a, emitBranch(body, z2).b);
            }
            case 15: {
                ss body = compileNode(node.c[0]);
                boolean z3 = (node.b & 32) != 0;
                ss alt = newNode(1);
                int i2 = alt.a;
                t11 inst = ((t11[]) program.e)[i2];
                // Mirrors emitBranch, but instead of passing the body's open list to program.i, it
                // combines the branch's open slot with the body's through program.b, so both stay
                // open.
                if (z3) {
                    inst.c = body.a;
                    alt.b = i2 << 1;
                } else {
                    inst.b = body.a;
                    alt.b = (i2 << 1) | 1;
                }
                alt.b = program.b(alt.b, body.b);
                return alt;
            }
            case 17: {
                o82[] children = node.c;
                // No children gives a kind 7 node; otherwise children are joined left to right
                // through concat2.
                if (children.length == 0) {
                    return emitEmptyMatch();
                }
                ss result = null;
                for (o82 child : children) {
                    ss compiled = compileNode(child);
                    if (result != null) {
                        compiled = concat2(result, compiled);
                    }
                    result = compiled;
                }
                return result;
            }
            case 18: {
                o82[] children = node.c;
                if (children.length == 0) {
                    return emitEmptyMatch();
                }
                ss result = null;
                for (o82 child : children) {
                    ss compiled = compileNode(child);
                    int i3;
                    // Builds a left-leaning chain of kind 1 nodes: each new node's b points at the
                    // result so far and its c at the new child, and their open lists are combined.
                    // A child with start 0 is not added; a result with start 0 is replaced by the
                    // next child.
                    if (result != null && (i3 = result.a) != 0) {
                        if (compiled.a != 0) {
                            ss alt = newNode(1);
                            int i4 = alt.a;
                            t11 inst = ((t11[]) program.e)[i4];
                            inst.b = i3;
                            inst.c = compiled.a;
                            alt.b = program.b(result.b, compiled.b);
                            result = alt;
                        }
                    } else {
                        result = compiled;
                    }
                }
                return result;
            }
            default:
                // Any other case reports the message through Errors.l and yields null.
                Errors.l("regexp: unhandled case in compile");
                return null;
        }
    }

    public final Object decodeValue(SchemaRegistry value) {
        // The type number from c13.E selects the decoding; cases 0 and 7 can fall through to the
        // null return at the end.
        switch (c13.E(value)) {
            case 0:
                break;
            case 1:
                return pm1.b;
            case 2:
                return value.s();
            case 3:
            case 4:
                // A value of type 11 may be a map that stands for a number: "__int__" becomes a
                // z11 and "__decimal128__" a m20; otherwise a Long is returned when H() is true
                // and a Double when not.
                if (value.E() == 11) {
                    if (c13.x(value)) {
                        return new z11((int) ((SchemaRegistry) value.A().t().get("__int__")).z());
                    }
                    if (c13.v(value)) {
                        return new m20(((SchemaRegistry) value.A().t().get("__decimal128__")).C());
                    }
                }
                if (value.H()) {
                    return Long.valueOf(value.z());
                }
                return Double.valueOf(value.v());
            case 5: {
                iu2 time = value.D();
                long seconds = time.t();
                int nanos = time.s();
                // Note the argument order: nanos come first, then seconds.
                return new ju2(nanos, seconds);
            }
            case 6: {
                Map fields = ((SchemaRegistry) value.A().t().get("__request_timestamp__")).A().t();
                return new ek(((SchemaRegistry) fields.get("seconds")).z(), ((SchemaRegistry) fields.get("increment")).z());
            }
            case 7: {
                int behavior = MessageSchema2.z(Interpolation.a);
                // z on Interpolation.a picks the behaviour: 1 returns the local write time, 2
                // decodes the previous value when there is one, and anything else, or a missing
                // previous value, yields null.
                if (behavior != 1) {
                    if (behavior == 2) {
                        SchemaRegistry previous = MiscUtils.getPreviousValue(value);
                        if (previous != null) {
                            return decodeValue(previous);
                        }
                    }
                    break;
                }
                iu2 localWriteTime = MiscUtils.getLocalWriteTime(value);
                long seconds = localWriteTime.t();
                int nanos = localWriteTime.s();
                return new ju2(nanos, seconds);
            }
            case 8:
                return value.C();
            case 9: {
                // Type 7 is taken as plain bytes with subtype 0; otherwise the "__binary__" field
                // is split into its first byte as the subtype and the remaining bytes as the data.
                if (value.E() == 7) {
                    rl bytes = value.t();
                    x01.b(bytes, "Provided ByteString must not be null.");
                    return new ej(0, bytes);
                }
                rl raw = ((SchemaRegistry) value.A().t().get("__binary__")).t();
                // Masking with 255 turns the signed byte into 0..255: a first byte of -1 gives
                // subtype 255.
                int subtype = raw.d(0) & 255;
                rl data = raw.q(1, raw.size());
                x01.b(data, "Provided ByteString must not be null.");
                if (subtype >= 0 && subtype <= 255) {
                    return new ej(subtype, data);
                }
                z32.p("The subtype for Blob must be a value in the inclusive [0, 255] range.");
                return null;
            }
            case 10: {
                FirebaseFirestore firebaseFirestore = (FirebaseFirestore) this.payload;
                kh resourceName = va2.l(value.B());
                // The resource name needs more than three segments, with "projects" first and
                // "databases" third; for projects/p/databases/d/documents/c/x the project is p and
                // the database is d.
                DbUtils.h(resourceName.a.size() > 3 && resourceName.h(0).equals("projects") && resourceName.h(2).equals("databases"), "Tried to parse an invalid resource name: %s", resourceName);
                String projectId = resourceName.h(1);
                String databaseId = resourceName.h(3);
                e20 referencedDatabase = new e20(projectId, databaseId);
                m80 key = m80.c(value.B());
                e20 currentDatabase = firebaseFirestore.c;
                // A reference to another database is logged as a warning and still returned as a
                // reference in the current database.
                if (!referencedDatabase.equals(currentDatabase)) {
                    ha5.p(2, "DocumentSnapshot", "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.", key.a, projectId, databaseId, currentDatabase.a, currentDatabase.b);
                }
                return new s80(key, firebaseFirestore);
            }
            case 11:
                return new dk(((SchemaRegistry) value.A().t().get("__oid__")).C());
            case 12:
                return new cs0(value.y().s(), value.y().t());
            case 13: {
                Map fields = ((SchemaRegistry) value.A().t().get("__regex__")).A().t();
                return new n82(((SchemaRegistry) fields.get("pattern")).C(), ((SchemaRegistry) fields.get("options")).C());
            }
            case 14: {
                tb array = value.r();
                ArrayList arrayList = new ArrayList(array.w());
                // Elements are decoded recursively in order, so nested arrays and maps are
                // converted all the way down.
                for (SchemaRegistry element : (List<SchemaRegistry>) array.a()) {
                    arrayList.add(decodeValue(element));
                }
                return arrayList;
            }
            case 15: {
                // Reads the array under the "value" field and converts each element with v(),
                // keeping the list order.
                List list = ((SchemaRegistry) value.A().t().get("value")).r().a();
                double[] dArr = new double[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    dArr[i] = ((SchemaRegistry) list.get(i)).v();
                }
                return new y13(dArr);
            }
            case 16: {
                Map fields = value.A().t();
                HashMap hashMap = new HashMap();
                // Keys are kept as strings and each value is decoded recursively; iteration order
                // does not matter because the result is a HashMap.
                for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
                    hashMap.put((String) entry.getKey(), decodeValue((SchemaRegistry) entry.getValue()));
                }
                return hashMap;
            }
            case 17:
                return ByteArrayHandler.DEFAULT_INSTANCE;
            default:
                DbUtils.b("Unknown value type: ".concat(nu1.y(value.E())));
                // DbUtils.b reports the unknown type; the throw marks the path as not returning
                // normally.
                throw null;
        }
        return null;
    }

    public final ss emitRange(int[] iArr, int i) {
        // Starts as kind 8, then is narrowed to 9, 10 or 11 below when the ranges have a
        // recognised shape.
        ss newNode = newNode(8);
        cr program = (cr) this.payload;
        int i2 = newNode.a;
        t11 inst = ((t11[]) program.e)[i2];
        inst.d = iArr;
        int i3 = i & 1;
        // The low bit of the flags survives only for a single code point that Checks.v maps to a
        // different value; in every other case c is 0.
        if (iArr.length != 1 || Checks.v(iArr[0]) == iArr[0]) {
            i3 = 0;
        }
        inst.c = i3;
        newNode.b = i2 << 1;
        // Kind 9 covers a single code point with no flag, or a pair with equal bounds such as {65,
        // 65}; a single code point with the flag set stays kind 8.
        if (((i3 & 1) == 0 && iArr.length == 1) || (iArr.length == 2 && iArr[0] == iArr[1])) {
            inst.a = 9;
            return newNode;
        }
        // Exactly the FULL_RANGE shape gives kind 10, and exactly the ZERO_AND_MAX_RANGES shape
        // gives kind 11; any other list keeps kind 8.
        if (iArr.length == 2 && iArr[0] == 0 && iArr[1] == 1114111) {
            inst.a = 10;
            return newNode;
        }
        if (iArr.length == 4 && iArr[0] == 0 && iArr[1] == 9 && iArr[2] == 11 && iArr[3] == 1114111) {
            inst.a = 11;
        }
        return newNode;
    }

    public final ss emitBranch(ss body, boolean z) {
        ss newNode = newNode(1);
        cr program = (cr) this.payload;
        int i = newNode.a;
        t11 inst = ((t11[]) program.e)[i];
        // With z, field c points at the body and field b stays open (index << 1); without it,
        // field b points at the body and field c stays open ((index << 1) | 1). The low bit thus
        // records which field is open.
        if (z) {
            inst.c = body.a;
            newNode.b = i << 1;
        } else {
            inst.b = body.a;
            newNode.b = (i << 1) | 1;
        }
        // Hands the body's open list and this node's index to program.i, so after the call the
        // body's exits lead back to this node.
        program.i(body.b, i);
        return newNode;
    }

    public final ss emitUnary(int i) {
        ss newNode = newNode(4);
        cr program = (cr) this.payload;
        int i2 = newNode.a;
        ((t11[]) program.e)[i2].c = i;
        newNode.b = i2 << 1;
        return newNode;
    }
}
