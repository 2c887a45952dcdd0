/*
 * Rewrites the fields of one shared zzca object through a fixed, branch-free chain of bitwise AND,
 * OR, XOR and NOT steps, each field acting as a word of independent bit lanes. The private
 * constructor stores the object, and permute reads and overwrites its fields in a strict order.
 * Many fields serve both as inputs and as scratch space whose old value is consumed just before it
 * is replaced. Some fields, such as W, ah, aA and ar, are read before this call assigns them, so
 * each call starts from the values the previous call left behind.
 */
package unnamed;

import com.google.android.gms.internal.zzca;

/**
 * Keeps a single zzca reference and implements BlockTransform through permute; the only
 * constructor is private, so instances can be created only by code inside this class.
 */
public final class BitslicedPermutation implements BlockTransform {

    /**
     * Every intermediate and final value of permute lives in this object's fields rather than in
     * locals, so anything else holding the same object sees each update as soon as it is made.
     */
    private zzca state;

    /**
     * Stores the reference without checking it; a null state makes the first field access in
     * permute throw NullPointerException.
     */
    private BitslicedPermutation(zzca state) {
        this.state = state;
    }

    /**
     * Each step is one assignment combining at most two fields with AND, OR or XOR, with NOT on at
     * most one operand, so every bit position is computed independently of the others and no
     * branch depends on the data. The order of steps carries meaning: a field is often read for
     * the last time just before it is overwritten, and moving any assignment changes which value
     * later readers see.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {

        /* BEGIN PERMUTATION */
        state.bo = ~ state.T & state.D;
        state.bT = state.bo ^ state.bT;

        state.bo = state.ab | state.T;

        state.bo = state.aZ ^ state.bo;

        // aK marks the bits where T and D differ; bL and az read it now, and it is read again when
        // it is widened with L much further down.
        state.aK = state.T ^ state.D;

        state.bL = state.aK ^ state.ab;

        state.az = ~ state.ab & state.aK;

        state.bJ = state.D & state.T;

        // The pair reduces to bJ & ab, because bJ ^ (~ab & bJ) clears exactly the bits where ab is
        // 0. With bJ = 1 and ab = 0 the AND gives 1 and 1 ^ 1 = 0; with ab = 1 the AND gives 0 and
        // bJ survives.
        state.bK = ~ state.ab & state.bJ;

        state.bK = state.bJ ^ state.bK;

        state.cd = state.bJ | state.ab;

        state.cd = state.aZ ^ state.cd;

        // bi keeps ab | bJ unchanged until the L-dependent section widens it with L, so the steps
        // in between must not use bi as scratch.
        state.bi = state.ab | state.bJ;

        // Since bJ is D & T, ~bJ & D equals D & ~T, the same value bo held on the first step.
        state.ba = ~ state.bJ & state.D;

        state.ap = state.ab | state.ba;

        state.ap = state.aZ ^ state.ap;

        // ci and bz both begin from the same ~ab & bJ product, computed twice, and then diverge by
        // XOR with T and with D.
        state.ci = ~ state.ab & state.bJ;

        state.ci = state.T ^ state.ci;

        state.bz = ~ state.ab & state.bJ;

        state.bz = state.D ^ state.bz;

        state.aE = ~ state.I & state.aE;

        state.aE = state.aV ^ state.aE;

        state.au = state.I | state.au;

        state.au = state.aW ^ state.au;

        state.au = ~ state.au & state.Y;

        state.au = state.aE ^ state.au;

        // h is updated by XOR, not overwritten, so its previous value stays one term of the new
        // one; the later L and p steps that mask with h read this updated value.
        state.h = state.au ^ state.h;

        // au is reused: its previous value was consumed by the XOR into h, and a fresh chain
        // starting from I & A now flows through bD, av and aH into z.
        state.au = state.I & state.A;

        state.au = state.c ^ state.au;

        state.bD = state.au ^ state.bD;

        state.av = state.bD ^ state.av;

        state.aH = state.av ^ state.aH;

        // z changes here, and every later read of z sees the new value; the following steps derive
        // several r and z combinations from it.
        state.z = state.aH ^ state.z;

        state.aH = ~ state.z & state.r;

        state.av = state.r | state.z;

        // The next step reduces (r | z) ^ r to z & ~r: with r = 1 the OR is 1 and XOR with 1 gives
        // 0; with r = 0 and z = 1 the result is 1. av holds the same r | z before it is changed.
        state.bD = state.r | state.z;

        state.bD = state.bD ^ state.r;

        state.bD = ~ state.bD & state.H;

        state.bD = ~ state.j & state.bD;

        // bc keeps z | bc until bZ is mixed into it further down, so no step in between may
        // overwrite bc.
        state.bc = state.z | state.bc;

        state.bn = ~ state.I & state.bn;

        state.bn = state.bZ ^ state.bn;

        state.bC = state.bn ^ state.bC;

        state.af = state.bC ^ state.af;

        // bC takes af & P once af has absorbed the bn chain; most values in this block are built
        // from bC, af, P, H and d.
        state.bC = state.af & state.P;

        state.bR = state.bC ^ state.bR;

        state.bR = state.bR | state.d;

        state.bR = state.af ^ state.bR;

        // bn first becomes bC & ~H via bC ^ (bC & H): with bC = 1 and H = 1 this gives 1 ^ 1 = 0,
        // and with H = 0 it gives 1.
        state.bn = state.bC & state.H;

        state.bn = state.bC ^ state.bn;

        state.aY = state.bn ^ state.aY;

        state.aY = state.aY | state.z;

        // Because bC is af & P, P & ~bC equals P & ~af: where P = 1 and af = 1, bC is 1 and the
        // result 0; where af = 0, bC is 0 and P passes through.
        state.bn = state.P & ~state.bC;

        // bZ and au both start from H & ~bn, the same product with the operands swapped; au is
        // then narrowed further by d.
        state.bZ = state.H & ~state.bn;

        state.au = ~ state.bn & state.H;

        state.au = state.d & ~ state.au;

        state.aE = state.bn ^ state.H;

        // Together with the next step this gives aW = P & ~af & H; aV and the later bu chain both
        // read this aW.
        state.aW = state.P & ~state.af;

        state.aW = state.aW & state.H;

        state.aV = state.d & ~ state.aW;

        // bp is updated in place by af and read by the next three steps; only after those reads is
        // it replaced by H & af.
        state.bp = state.bp ^ state.af;

        state.aw = state.d | state.bp;

        state.aw = state.z | state.aw;

        state.aw = state.bp ^ state.aw;

        state.aw = state.X | state.aw;

        state.bp = state.H & state.af;

        state.ae = state.bp & ~ state.d;

        state.bu = ~ state.P & state.af;

        state.bY = state.bu ^ state.bY;

        state.bu = state.bY & state.d;

        state.bu = state.bu | state.z;

        // bI = P | af stays in place until the ao, aV and bu steps have read it.
        state.bI = state.P | state.af;

        state.ao = state.ao ^ state.bI;

        state.au = state.ao ^ state.au;

        state.aY = state.au ^ state.aY;

        state.aV = state.bI ^ state.aV;

        state.aV = state.aV & ~ state.z;

        state.au = ~ state.af & state.d;

        // ao marks the bits where af and P differ; it is the common input of the aD, bN, bZ, bu
        // and bO chains below and is not assigned again in this stretch.
        state.ao = state.af ^ state.P;

        state.aD = state.ao & state.H;

        state.aD = state.bn ^ state.aD;

        state.aD = state.d & ~ state.aD;

        state.aD = state.bp ^ state.aD;

        state.aD = ~ state.z & state.aD;

        state.aD = state.ae ^ state.aD;

        state.aD = state.X | state.aD;

        // aD collects the aY terms, which already contain the au and bn contributions, and the
        // whole is folded into bb by XOR.
        state.aD = state.aY ^ state.aD;

        state.bb = state.aD ^ state.bb;

        state.bN = state.ao ^ state.bN;

        state.bN = state.bN ^ state.d;

        state.bZ = state.bZ ^ state.ao;

        state.bZ = ~ state.d & state.bZ;

        state.bZ = state.aE ^ state.bZ;

        state.bc = state.bZ ^ state.bc;

        // bZ is reset several times in this block, each time only after its previous value has
        // been folded into bc or aV, which is why these groups cannot be reordered.
        state.bZ = state.ao & state.d;

        state.bZ = state.aE ^ state.bZ;

        state.aV = state.bZ ^ state.aV;

        state.bZ = state.ao & state.H;

        state.bZ = state.bC ^ state.bZ;

        state.bZ = state.bZ | state.d;

        state.bZ = state.bY ^ state.bZ;

        state.bu = state.bZ ^ state.bu;

        state.bu = ~ state.X & state.bu;

        state.bu = state.bc ^ state.bu;

        // a is updated here; the later G and y steps that use a as a mask read this new value.
        state.a = state.bu ^ state.a;

        state.bu = ~ state.ao & state.H;

        state.bu = state.bI ^ state.bu;

        state.bu = state.bu | state.d;

        state.bu = state.aW ^ state.bu;

        state.bu = ~ state.z & state.bu;

        state.bu = state.bN ^ state.bu;

        state.aw = state.bu ^ state.aw;

        state.o = state.aw ^ state.o;

        state.bO = state.bO ^ state.ao;

        state.au = state.bO ^ state.au;

        state.au = state.au | state.z;

        state.au = state.bR ^ state.au;

        state.au = state.au | state.X;

        state.au = state.aV ^ state.au;

        // K is updated by XOR with the whole au chain; the C, S and g steps later gate many values
        // through ~K and read this value.
        state.K = state.au ^ state.K;

        // au now holds K | g and is not assigned again until it is XORed with ah in the S and g
        // block, so every step in between must leave au alone.
        state.au = state.K | state.g;
        // ah still holds what the previous call left in it, ai & w from near the end of the
        // method, and is widened here by bA.
        state.ah = state.ah | state.bA;

        state.ah = state.ah ^ state.s;

        // W is XORed with ah while still holding its previous-call value, N & F. The new W is then
        // the shared mask for the as, bU, bB, aP, bd, bh and bl updates that follow.
        state.W = state.ah ^ state.W;

        state.as = state.as & state.W;

        state.as = state.bt ^ state.as;

        // Each of these updates has the form x = ~x & W, then x = y ^ x, so bits of x outside W
        // are cleared before the XOR; where W is 0 the field simply becomes y.
        state.bU = ~ state.bU & state.W;

        state.bU = state.bs ^ state.bU;

        state.bU = ~ state.aI & state.bU;

        state.bB = ~ state.bB & state.W;

        state.bB = state.bX ^ state.bB;

        state.aP = ~ state.aP & state.W;

        state.aP = state.bk ^ state.aP;

        state.aP = state.aI | state.aP;

        state.aP = state.as ^ state.aP;

        // L changes here and is the pivot for the next long stretch: most values built up to the c
        // and v steps combine L with values formed before it.
        state.L = state.aP ^ state.L;

        state.aP = state.L | state.aZ;

        state.aP = state.cb ^ state.aP;

        state.aP = ~ state.aP & state.h;

        state.bL = state.bL ^ state.L;

        state.cb = state.L & ~ state.bQ;

        state.cb = state.bK ^ state.cb;


        state.as = state.cb & state.h;

        state.as = state.cb ^ state.as;

        state.as = ~ state.as & state.aj;

        state.bi = state.L | state.bi;

        state.bi = state.az ^ state.bi;

        state.bi = state.h & state.bi;

        state.cd = state.cd & ~ state.L;

        state.cd = state.aL ^ state.cd;

        state.cd = ~ state.cd & state.h;

        state.bo = state.L & ~ state.bo;

        state.bo = state.bQ ^ state.bo;

        state.cd = state.bo ^ state.cd;

        state.cc = state.cc & ~ state.L;

        state.cc = state.ab ^ state.cc;

        state.aP = state.cc ^ state.aP;

        state.aP = state.aj & state.aP;

        state.bK = state.bK & ~ state.L;

        state.bK = state.bJ ^ state.bK;

        state.bK = ~ state.bK & state.h;

        state.bK = state.bL ^ state.bK;

        state.aP = state.bK ^ state.aP;

        state.c = state.aP ^ state.c;

        // aP, bK, cc and bo all receive bF | c and then follow separate paths. bo at once becomes
        // (bF | c) ^ bF, which equals c & ~bF.
        state.aP = state.bF | state.c;

        state.bK = state.bF | state.c;

        state.bL = ~ state.c & state.bF;

        state.cc = state.bF | state.c;

        state.bo = state.bF | state.c;

        state.bo = state.bo ^ state.bF;

        // aZ has only been read up to this point, so this is the first place its incoming value is
        // replaced.
        state.aZ = state.L | state.aZ;

        state.aZ = state.bT ^ state.aZ;

        state.ap = state.L | state.ap;

        state.ap = state.bQ ^ state.ap;

        state.bi = state.ap ^ state.bi;

        // ap and, a few steps later, ci both take ~L & v; ap is consumed through aL before ci is
        // used.
        state.ap = ~ state.L & state.v;


        state.bQ = ~ state.L & state.bQ;

        state.bQ = state.ci ^ state.bQ;

        // ci = L | f; after bT and aL copy v & ci, ci is narrowed by ~f to L & ~f. For L = 1 and f
        // = 1 the OR is 1 and the mask clears it; for L = 1 and f = 0 it stays 1.
        state.ci = state.L | state.f;

        state.bT = state.v & state.ci;

        state.aL = state.v & state.ci;

        state.ci = state.ci & ~ state.f;

        state.bT = state.ci ^ state.bT;

        state.bT = state.D & ~ state.bT;

        state.ci = ~ state.L & state.v;

        state.cb = state.v & state.L;


        state.bk = ~ state.L & state.f;

        state.aL = state.bk ^ state.aL;

        state.aX = state.aL ^ state.aX;

        state.aX = state.aG & state.aX;

        state.bk = state.v & state.bk;

        state.bk = state.f ^ state.bk;

        state.aL = state.L & state.f;

        state.cb = state.aL ^ state.cb;

        state.cb = state.D & ~ state.cb;

        state.cb = state.bk ^ state.cb;

        state.bX = state.v & state.aL;

        state.bX = state.D & ~ state.bX;

        state.bX = state.bq ^ state.bX;

        state.aX = state.bX ^ state.aX;

        // bX must read aX before aX is narrowed to br & aX; in the other order bX would become (br
        // & aX) | br, which is just br.
        state.bX = state.aX | state.br;

        state.aX = state.br & state.aX;

        // bq and bs both start as v & ~aL; bq is masked by D while bs is XORed with L.
        state.bq = state.v & ~ state.aL;

        state.bq = state.D & ~ state.bq;

        state.bs = state.v & ~ state.aL;

        state.bs = state.L ^ state.bs;

        state.aS = state.bs ^ state.aS;

        state.aS = ~ state.aS & state.aG;

        state.ci = state.aL ^ state.ci;

        state.bs = state.D & state.ci;

        state.bs = state.bk ^ state.bs;

        state.bs = ~ state.bs & state.aG;

        state.ci = state.D & state.ci;

        // With aL = L & f, f & ~aL equals f & ~L; this value is read by ap and then reshaped by v
        // and L.
        state.aL = state.f & ~ state.aL;

        state.ap = state.aL ^ state.ap;


        state.ci = state.ap ^ state.ci;

        state.ci = ~ state.ci & state.aG;

        state.ci = state.cb ^ state.ci;

        state.aL = ~ state.aL & state.v;

        state.aL = state.L ^ state.aL;

        state.bT = state.aL ^ state.bT;

        state.aS = state.bT ^ state.aS;

        // Same ordering as with aX above: bT reads aS | br before aS is narrowed to br & aS.
        state.bT = state.aS | state.br;

        state.bT = state.ci ^ state.bT;

        state.bT = state.bT ^ state.W;

        state.cc = state.bT & ~ state.cc;

        state.aS = state.br & state.aS;

        state.aS = state.ci ^ state.aS;

        state.I = state.aS ^ state.I;

        state.aS = state.bo & ~ state.I;

        state.bq = state.aL ^ state.bq;

        state.bs = state.bq ^ state.bs;

        state.aX = state.bs ^ state.aX;

        state.aa = state.aX ^ state.aa;

        state.bX = state.bs ^ state.bX;

        state.ak = state.bX ^ state.ak;

        // bX ends as a | ak: a ^ (ak & ~a) gives 1 where a = 1 and ak where a = 0; bs keeps ak &
        // a.
        state.bX = state.ak & ~ state.a;

        state.bX = state.a ^ state.bX;

        state.bs = state.ak & state.a;

        state.aK = state.L | state.aK;

        state.aK = state.bz ^ state.aK;

        state.aK = ~ state.aK & state.h;

        state.aK = state.bQ ^ state.aK;

        state.as = state.aK ^ state.as;

        state.w = state.as ^ state.w;

        state.aU = state.L | state.aU;

        state.aU = state.az ^ state.aU;

        state.aU = ~ state.aU & state.h;

        state.aU = state.ba ^ state.aU;

        state.aU = ~ state.aU & state.aj;

        state.aU = state.bi ^ state.aU;

        state.e = state.aU ^ state.e;

        // Several of these masks coincide: bi and as are both u & ~e, and ba and aX = (u | e) & ~u
        // are both e & ~u. Example: e = 1, u = 0 gives ba = aX = 1 and bi = as = 0.
        state.aU = state.e & state.u;

        state.bi = state.u & ~ state.aU;

        state.ba = state.e & ~ state.u;

        state.az = state.ba & ~ state.K;

        state.as = state.u & ~ state.e;

        state.aK = state.K & state.as;

        state.bQ = state.e ^ state.u;

        state.bz = state.u | state.e;

        state.aX = state.bz & ~ state.u;

        state.bJ = state.L | state.bJ;

        state.bJ = state.bj ^ state.bJ;

        state.bJ = state.bJ & state.h;

        state.bJ = state.aZ ^ state.bJ;

        state.bJ = state.bJ & state.aj;

        state.bJ = state.cd ^ state.bJ;

        state.q = state.bJ ^ state.q;

        state.bd = ~ state.bd & state.W;

        state.bd = state.n ^ state.bd;

        state.bd = state.aI | state.bd;

        state.bh = state.bh & state.W;

        state.bh = state.bg ^ state.bh;

        state.bU = state.bh ^ state.bU;

        state.p = state.bU ^ state.p;

        // bU = p ^ N is read by bh at once and by aZ further down, before bU is reused for the aj
        // chain.
        state.bU = state.p ^ state.N;

        state.bh = state.bU & state.F;

        state.bh = state.bV ^ state.bh;

        state.at = state.bh ^ state.at;

        // bh = p & ~aj seeds bV, bg and n before bh itself is widened with N, so those readers
        // must run first.
        state.bh = state.p & ~ state.aj;

        state.bV = state.aj | state.bh;

        state.bV = ~ state.N & state.bV;

        state.bg = ~ state.N & state.bh;

        state.bg = state.bh ^ state.bg;

        state.bg = state.bg & state.F;

        state.n = state.bh ^ state.N;

        state.n = state.F & state.n;

        state.bh = state.N | state.bh;

        state.bJ = state.p ^ state.aj;

        state.bG = state.bJ ^ state.bG;

        state.cd = ~ state.N & state.p;

        state.aq = state.cd ^ state.aq;

        state.aq = ~ state.x & state.aq;

        state.cd = state.p & ~ state.N;

        state.cd = state.bJ ^ state.cd;

        state.cd = state.cd & state.F;

        state.cd = state.bV ^ state.cd;

        state.cd = state.x | state.cd;

        state.bV = state.p | state.aj;

        state.aZ = ~ state.bV & state.F;

        state.aZ = state.bU ^ state.aZ;

        state.aB = state.aZ ^ state.aB;

        state.bV = state.N | state.bV;

        state.bV = state.p ^ state.bV;

        // With aZ = ~p & aj, ~aZ & aj equals aj & p; bU builds on that before being widened by N
        // and masked by F.
        state.aZ = ~ state.p & state.aj;

        state.bU = ~ state.aZ & state.aj;

        state.bU = state.N | state.bU;

        state.bU = state.aZ ^ state.bU;

        state.bU = state.bU & state.F;

        state.bU = state.bJ ^ state.bU;

        state.ce = state.bU ^ state.ce;

        state.ay = state.ay ^ state.aZ;

        state.ay = ~ state.x & state.ay;

        state.ay = state.bg ^ state.ay;

        state.ay = ~ state.ay & state.h;

        state.ay = state.aB ^ state.ay;

        state.G = state.ay ^ state.G;

        // Given ay = G & ~q, ~ay & G equals G & q, the same value bU gets two steps later;
        // likewise aL = (q & ~G) | G equals q | G, the same as bj. Example: G = 1, q = 1 gives ay
        // = 0 and aB = 1.
        state.ay = state.G & ~ state.q;

        state.aB = ~ state.ay & state.G;

        state.bg = state.a | state.G;

        state.bU = state.G & state.q;

        state.bJ = state.bU & state.a;

        state.bj = state.q | state.G;

        state.bq = state.q & ~ state.G;

        state.aL = state.bq | state.G;

        state.ci = state.q ^ state.G;

        state.cb = state.ci | state.a;

        state.aZ = state.N | state.aZ;

        state.n = state.aZ ^ state.n;

        state.bM = state.bM ^ state.n;

        state.bM = state.h & state.bM;

        state.bM = state.ce ^ state.bM;

        state.Y = state.bM ^ state.Y;

        state.bM = state.p & state.aj;

        state.bh = state.bM ^ state.bh;

        state.bh = state.F | state.bh;

        state.bh = state.by ^ state.bh;

        state.aQ = state.bh ^ state.aQ;

        state.aQ = state.aQ & state.h;

        state.aQ = state.at ^ state.aQ;

        state.C = state.aQ ^ state.C;

        // These combinations of C, g and K feed the S block later; by and ce both end as g & ~C &
        // ~K, while n keeps g & ~C without the K mask.
        state.aQ = state.C | state.g;

        state.aQ = ~ state.aQ & state.K;

        state.at = state.C | state.K;

        state.bh = state.C | state.g;

        state.by = state.g & ~ state.C;

        state.ce = state.by & ~ state.K;

        state.by = state.by & ~ state.K;

        state.n = state.g & ~ state.C;

        state.bM = state.bM & ~ state.N;

        state.aZ = state.bM & state.F;

        state.aZ = state.bG ^ state.aZ;

        state.aq = state.aZ ^ state.aq;

        state.aq = ~ state.aq & state.h;

        state.bM = state.F & ~ state.bM;

        state.bM = state.bV ^ state.bM;

        state.cd = state.bM ^ state.cd;

        state.aq = state.cd ^ state.aq;

        state.ac = state.ac ^ state.aq;

        state.aq = state.ac & ~ state.a;

        // bl reads its incoming value under the same W mask as the earlier x = ~x & W steps.
        state.bl = state.W & ~ state.bl;

        state.bl = state.aR ^ state.bl;

        state.bd = state.bl ^ state.bd;

        state.t = state.t ^ state.bd;

        // t has just changed; the following steps build values from t, d, l, J, aN, aO, bE, bm and
        // af. aN, for instance, is read by cg, aR, cd, bG and bm before it is replaced by ~bm & l.
        state.bd = state.d & ~ state.t;

        state.bd = state.bE ^ state.bd;

        state.bd = state.bd & ~ state.l;

        state.cg = state.t | state.cg;

        state.cg = state.aN ^ state.cg;

        state.cg = state.cg ^ state.l;

        state.bl = ~ state.t & state.aO;

        state.bl = state.bm ^ state.bl;

        state.aR = state.t | state.aN;

        state.aR = state.d ^ state.aR;

        state.be = state.aR ^ state.be;

        state.aR = ~ state.t & state.J;

        state.aR = state.aO ^ state.aR;

        state.aR = state.aR & state.l;

        state.cd = state.t | state.J;

        state.cd = state.aN ^ state.cd;

        state.cd = state.l | state.cd;

        state.bM = state.t | state.J;

        state.bV = state.bm ^ state.t;

        state.bV = ~ state.bV & state.l;

        state.bV = state.bM ^ state.bV;

        state.bV = state.af | state.bV;

        state.bM = state.d & ~ state.t;

        state.bM = state.l | state.bM;

        // With aZ = ~t & bE, bE ^ aZ equals bE & t: where t = 1 the AND is 0 and bE passes; where
        // t = 0 the XOR cancels it.
        state.aZ = ~ state.t & state.bE;

        state.aZ = state.bE ^ state.aZ;

        state.bw = state.aZ ^ state.bw;

        state.bw = state.af | state.bw;

        state.bd = state.aZ ^ state.bd;

        state.bd = state.af | state.bd;

        state.aR = state.aZ ^ state.aR;

        state.aR = ~ state.af & state.aR;

        state.aR = state.t ^ state.aR;

        state.aR = state.B & ~ state.aR;

        state.cf = state.aZ ^ state.cf;

        state.aZ = state.l | state.t;

        state.bV = state.aZ ^ state.bV;

        state.bV = state.B & ~ state.bV;

        state.aZ = ~ state.t & state.bm;

        state.aZ = state.J ^ state.aZ;

        state.aZ = state.aZ & state.l;

        state.aZ = state.J ^ state.aZ;

        state.aZ = state.af | state.aZ;

        state.bG = state.t | state.aN;

        // bE is narrowed only now, after the aZ steps above have read its old value.
        state.bE = ~ state.t & state.bE;

        state.bE = state.aO ^ state.bE;

        state.ax = state.bE ^ state.ax;

        state.ax = ~ state.af & state.ax;

        state.ax = state.cg ^ state.ax;

        state.cg = ~ state.t & state.bv;

        state.cg = state.d ^ state.cg;


        state.cg = state.cg & state.l;

        state.cg = state.bG ^ state.cg;

        state.bw = state.cg ^ state.bw;

        state.bm = ~ state.t & state.bm;

        state.bm = state.aN ^ state.bm;

        state.aN = ~ state.bm & state.l;

        state.aN = state.bl ^ state.aN;

        state.aZ = state.aN ^ state.aZ;

        state.bV = state.aZ ^ state.bV;

        state.Q = state.bV ^ state.Q;

        state.bM = state.bm ^ state.bM;

        state.bd = state.bM ^ state.bd;

        state.aR = state.bd ^ state.aR;

        state.M = state.aR ^ state.M;

        state.ch = state.t | state.ch;

        state.ch = state.bv ^ state.ch;

        state.cd = state.ch ^ state.cd;

        state.cd = state.cd & ~ state.af;

        state.cd = state.cf ^ state.cd;

        state.cd = ~ state.cd & state.B;

        state.cd = state.bw ^ state.cd;

        // y changes here and, together with c, bF, bT and G, drives the long block that follows.
        state.y = state.cd ^ state.y;

        // cd = c | y is consumed by aP and then widened by bF and bT; cd is rebuilt from aL later,
        // so these reads must come first.
        state.cd = state.c | state.y;

        state.aP = state.cd ^ state.aP;

        state.cc = state.aP ^ state.cc;

        state.cc = ~ state.cc & state.G;

        state.cd = state.bF | state.cd;

        state.cd = state.bT | state.cd;

        state.aL = state.y & state.aL;

        state.aL = state.G ^ state.aL;

        state.bw = state.bF | state.y;

        state.cf = state.y & state.bq;

        // bv holds c ^ y; bd, bM and bm are all built from it before bv is next replaced much
        // later.
        state.bv = state.c ^ state.y;

        state.aR = state.bT | state.bv;

        state.bd = ~ state.bF & state.bv;

        state.bd = state.c ^ state.bd;

        state.bM = state.bv ^ state.bF;

        state.bm = ~ state.bF & state.bv;

        state.bV = state.y & state.G;

        state.bV = state.a | state.bV;

        state.bV = state.aL ^ state.bV;

        state.aL = ~ state.y & state.c;

        state.aZ = ~ state.bF & state.aL;

        state.aZ = ~ state.bT & state.aZ;

        state.cd = state.aL ^ state.cd;

        state.cd = ~ state.cd & state.G;

        state.aN = state.aL | state.y;

        state.bl = state.aN ^ state.bF;

        state.aZ = state.bl ^ state.aZ;

        state.aL = ~ state.bT & state.aL;


        state.aL = state.aP ^ state.aL;

        state.aL = state.G & state.aL;

        state.aL = state.aZ ^ state.aL;

        state.aZ = state.y & state.c;

        state.aP = ~ state.bT & state.aZ;

        state.aP = state.bd ^ state.aP;

        state.aP = ~ state.aP & state.G;

        state.bl = ~ state.bF & state.aZ;

        state.bl = state.aZ ^ state.bl;

        state.aR = state.bl ^ state.aR;

        state.aR = ~ state.aR & state.G;

        state.bl = ~ state.bT & state.bl;

        state.bl = state.bw ^ state.bl;

        state.aP = state.bl ^ state.aP;

        state.aZ = state.bT | state.aZ;

        state.aZ = state.bM ^ state.aZ;

        state.cd = state.aZ ^ state.cd;

        state.aZ = state.ci ^ state.y;

        state.bM = state.y & ~ state.bq;

        state.bM = state.bU ^ state.bM;

        state.bl = state.y & state.bU;

        state.cb = state.bl ^ state.cb;

        state.bl = ~ state.bF & state.y;

        state.bK = state.bK ^ state.y;

        state.bw = state.bT & ~ state.bK;

        state.bw = state.bd ^ state.bw;

        state.aR = state.bw ^ state.aR;

        state.bw = ~ state.ci & state.y;

        state.bw = state.ci ^ state.bw;

        state.bj = ~ state.bj & state.y;

        state.bj = state.bq ^ state.bj;

        // cg ends as y & c: with bd = ~c & y, ~bd & y keeps y exactly where c = 1. For y = 1 and c
        // = 0, bd = 1 and cg = 0.
        state.bd = ~ state.c & state.y;

        state.cg = ~ state.bd & state.y;

        state.bG = state.bF | state.cg;

        state.bG = state.bv ^ state.bG;

        state.bG = state.bG & ~ state.bT;

        state.bG = state.bK ^ state.bG;

        state.cc = state.bG ^ state.cc;

        state.bm = state.bm ^ state.cg;

        state.bl = state.bl ^ state.cg;

        state.cg = ~ state.bF & state.bd;

        state.cg = state.bd ^ state.cg;

        state.bG = ~ state.cg & state.G;

        state.bK = state.bF | state.bd;

        state.bK = state.bd ^ state.bK;

        state.bK = state.bT & ~ state.bK;

        state.bK = state.bv ^ state.bK;

        state.bG = state.bK ^ state.bG;

        state.bK = state.bT | state.bd;

        state.bK = state.bl ^ state.bK;

        state.bK = state.G & state.bK;

        state.bK = state.cg ^ state.bK;

        state.bd = state.bF | state.bd;

        state.bd = state.aN ^ state.bd;

        state.bd = state.bT | state.bd;

        state.bd = state.bm ^ state.bd;

        state.bd = state.bd ^ state.G;

        state.bm = state.y & ~ state.ay;

        state.bm = state.aB ^ state.bm;

        state.aN = state.a | state.bm;

        state.aN = state.bj ^ state.aN;


        state.bm = state.a | state.bm;

        state.bm = state.ay ^ state.bm;

        state.bj = state.y & ~ state.G;

        state.bj = state.bq ^ state.bj;

        state.bj = state.a | state.bj;

        state.bj = state.bM ^ state.bj;


        state.aB = state.y & ~ state.aB;

        state.aB = state.ci ^ state.aB;

        state.aB = state.a | state.aB;

        state.aB = state.cf ^ state.aB;

        // cf becomes G ^ (y & ~G), which equals G | y: where G = 1 the AND is 0; where G = 0 the
        // result is y.
        state.cf = state.y & ~ state.G;

        state.cf = state.G ^ state.cf;

        state.ci = state.cf & ~ state.a;

        state.ci = state.ci ^ state.y;

        state.cf = state.a | state.cf;

        state.ay = state.y & state.ay;

        state.ay = state.G ^ state.ay;

        state.cf = state.ay ^ state.cf;

        state.bM = state.a | state.ay;

        state.bM = state.aZ ^ state.bM;

        state.bq = state.y & ~ state.G;

        state.bq = state.a | state.bq;

        state.bq = state.bw ^ state.bq;

        state.bU = state.y & state.bU;

        state.bU = state.q ^ state.bU;

        state.bU = state.a & state.bU;

        state.bU = state.aZ ^ state.bU;

        state.aJ = state.ch ^ state.aJ;

        state.aJ = state.af | state.aJ;

        state.aJ = state.be ^ state.aJ;

        state.aJ = state.aJ & state.B;

        state.aJ = state.ax ^ state.aJ;

        // S changes here and is combined with g, C and K throughout the next block.
        state.S = state.aJ ^ state.S;

        // aJ and ax are the two one-sided differences of S and g, aJ = S & ~g and ax = g & ~S.
        // After ax is reshaped by C and aJ, ch and ax both take ~K & ax, ch keeping a copy before
        // ax is combined with bh.
        state.aJ = ~ state.g & state.S;

        state.ax = ~ state.S & state.g;

        state.be = ~ state.C & state.ax;

        state.be = state.ax ^ state.be;

        state.be = ~ state.K & state.be;

        state.ax = ~ state.C & state.ax;

        state.ax = state.aJ ^ state.ax;

        state.ch = ~ state.K & state.ax;

        state.ax = ~ state.K & state.ax;

        state.aZ = state.S ^ state.g;

        state.bw = ~ state.C & state.aZ;

        // With cg = S & g, ~cg & g equals g & ~S, the same as the first value ax took above.
        state.cg = state.S & state.g;

        state.bl = ~ state.cg & state.g;

        state.at = state.bl ^ state.at;

        state.bv = state.C | state.bl;

        state.bv = state.aJ ^ state.bv;

        state.bv = state.bv ^ state.K;

        state.bh = state.bh ^ state.bl;

        state.bE = ~ state.K & state.bh;

        state.ax = state.bh ^ state.ax;

        state.n = state.cg ^ state.n;

        state.ce = state.n ^ state.ce;

        state.aO = ~ state.C & state.cg;

        state.aO = ~ state.K & state.aO;

        state.aO = state.bl ^ state.aO;

        state.bl = state.C | state.cg;

        // ap = g | S; aJ is later rebuilt as ~g & ap, which equals S & ~g again, since the earlier
        // aJ has already been consumed.
        state.ap = state.g | state.S;

        state.bk = state.ap & ~ state.C;

        state.bt = state.C | state.ap;

        state.bt = state.ap ^ state.bt;

        state.bt = state.bt ^ state.K;

        state.ah = state.C | state.ap;

        state.ah = state.aJ ^ state.ah;

        // au still holds the K | g set long before; this is where it is finally combined with ah.
        state.au = state.ah ^ state.au;

        state.ah = ~ state.C & state.ap;

        state.ah = state.cg ^ state.ah;

        state.ah = ~ state.K & state.ah;

        state.aJ = ~ state.g & state.ap;

        state.ch = state.aJ ^ state.ch;

        state.bw = state.aJ ^ state.bw;

        state.by = state.bw ^ state.by;

        state.bw = state.K & ~ state.bw;

        state.bw = state.bh ^ state.bw;

        state.bh = state.C | state.aJ;

        state.bh = state.cg ^ state.bh;

        state.bE = state.bh ^ state.bE;

        state.bk = state.aJ ^ state.bk;

        state.bk = state.K | state.bk;

        state.bk = state.n ^ state.bk;

        state.ap = state.C | state.ap;

        state.ap = state.aZ ^ state.ap;

        state.ah = state.ap ^ state.ah;

        // aA and ar have not been assigned earlier in this call, so these reads take the values
        // the previous call left in them, before both are rebuilt from W a few steps below.
        state.W = state.aA & state.W;

        state.W = state.ar ^ state.W;

        state.aI = state.W | state.aI;

        state.aI = state.bB ^ state.aI;

        state.b = state.aI ^ state.b;

        // bB becomes ~(r & b) & r, which is r & ~b, before being widened by z and masked by H.
        state.aI = state.r & state.b;

        state.bB = ~ state.aI & state.r;

        state.bB = state.z | state.bB;

        state.bB = state.H & state.bB;

        state.av = state.aI ^ state.av;

        state.av = ~ state.av & state.H;

        state.bD = state.av ^ state.bD;

        state.bD = state.al | state.bD;

        state.av = state.aI & ~ state.z;

        state.av = state.aI ^ state.av;

        state.aI = state.H & state.av;

        state.av = ~ state.av & state.H;

        // From W = b ^ r, aA becomes (z | W) ^ W = z & ~W and ap becomes W ^ (W & ~z) = W & z.
        // With W = 1 and z = 1 these give aA = 0 and ap = 1.
        state.W = state.b ^ state.r;

        state.ar = state.z | state.W;

        state.aA = state.z | state.W;

        state.aA = state.W ^ state.aA;

        state.aA = ~ state.aA & state.H;

        state.ap = state.W & ~ state.z;

        state.ap = state.W ^ state.ap;

        state.aI = state.ap ^ state.aI;

        state.bB = state.ap ^ state.bB;

        state.aH = state.W ^ state.aH;

        state.aA = state.aH ^ state.aA;

        state.aA = state.j | state.aA;

        state.aA = state.bB ^ state.aA;

        state.aA = state.al | state.aA;

        state.bB = state.H & state.aH;

        state.aH = state.aH & ~ state.H;

        state.W = state.z | state.W;

        state.W = state.b ^ state.W;

        state.ap = state.b & ~ state.r;

        state.ap = state.ap ^ state.z;

        state.aH = state.ap ^ state.aH;

        state.aZ = state.z | state.b;

        state.aZ = ~ state.aZ & state.H;

        state.aZ = state.W ^ state.aZ;

        state.aZ = ~ state.j & state.aZ;

        // W is rebuilt as b | r; n reads this wider form before W is narrowed to b & ~r.
        state.W = state.b | state.r;

        state.n = state.H & state.W;

        state.n = state.ap ^ state.n;

        state.aZ = state.n ^ state.aZ;

        state.W = ~ state.r & state.W;

        state.bB = state.W ^ state.bB;

        state.bB = state.j | state.bB;

        state.bB = state.aI ^ state.bB;

        state.bB = state.al & state.bB;

        state.an = state.b | state.an;

        state.an = state.aT ^ state.an;

        state.ai = state.an ^ state.ai;

        state.an = state.M | state.ai;

        state.by = ~ state.by & state.ai;

        state.by = state.ax ^ state.by;

        state.at = state.ai & state.at;

        state.at = state.be ^ state.at;

        state.at = state.at | state.aa;

        state.be = ~ state.w & state.ai;

        state.ax = state.w | state.be;

        state.aQ = ~ state.aQ & state.ai;

        state.aQ = state.bE ^ state.aQ;

        state.bl = ~ state.bl & state.ai;

        state.bl = state.ch ^ state.bl;

        state.bl = state.aa | state.bl;

        state.ch = state.w | state.ai;

        state.aO = state.ai & state.aO;

        state.aO = state.bv ^ state.aO;

        state.at = state.aO ^ state.at;

        state.d = state.d ^ state.at;

        state.ah = ~ state.ah & state.ai;

        state.ah = state.bw ^ state.ah;

        state.bl = state.ah ^ state.bl;

        state.bl = state.bl ^ state.r;

        // This ai & w is the last value ah takes in this call, and it is what the next call widens
        // with bA.
        state.ah = state.ai & state.w;

        state.bw = ~ state.ai & state.w;

        state.at = ~ state.bw & state.M;

        state.aO = ~ state.bw & state.w;

        state.au = state.ai & state.au;

        state.au = state.bt ^ state.au;

        state.au = state.aa | state.au;

        state.au = state.aQ ^ state.au;

        state.x = state.au ^ state.x;

        state.ce = state.ai & state.ce;

        state.ce = state.bk ^ state.ce;

        state.ce = ~ state.aa & state.ce;

        state.ce = state.by ^ state.ce;

        state.f = state.ce ^ state.f;

        state.ce = state.ai ^ state.w;

        state.bx = state.b | state.bx;

        state.bx = state.aC ^ state.bx;

        state.k = state.bx ^ state.k;

        state.bx = state.b & ~ state.z;

        state.bx = state.r ^ state.bx;

        state.av = state.bx ^ state.av;

        state.bx = state.z | state.b;

        state.bx = state.b ^ state.bx;

        state.aC = ~ state.bx & state.H;

        state.aC = state.ar ^ state.aC;

        state.aC = state.j | state.aC;

        state.bH = state.b | state.bH;

        state.bH = state.bW ^ state.bH;

        state.i = state.bH ^ state.i;

        state.bV = state.i & state.bV;

        state.bV = state.bm ^ state.bV;

        state.bV = state.ak & state.bV;

        state.cb = state.i & state.cb;

        state.cb = state.aB ^ state.cb;

        state.cb = state.cb | state.ak;

        state.ay = state.i & state.ay;

        state.ay = state.bJ ^ state.ay;

        state.ay = state.ak | state.ay;

        state.bq = state.i & state.bq;

        state.bq = state.aN ^ state.bq;

        state.bq = ~ state.ak & state.bq;

        state.cf = state.i & state.cf;

        state.cf = state.bj ^ state.cf;

        state.ay = state.cf ^ state.ay;

        state.P = state.ay ^ state.P;

        state.ci = state.i & ~ state.ci;

        state.ci = state.bM ^ state.ci;

        state.cb = state.ci ^ state.cb;

        state.B = state.cb ^ state.B;

        // cb = f ^ (~B & f) reduces to f & B; bM = B | f, ay = f ^ B and cf = f & ~B complete the
        // set of B and f combinations read later.
        state.cb = ~ state.B & state.f;

        state.cb = state.f ^ state.cb;

        state.bM = state.B | state.f;

        state.ay = state.f ^ state.B;


        state.cf = ~ state.B & state.f;

        state.bV = state.ci ^ state.bV;

        state.F = state.bV ^ state.F;

        state.bg = state.i & state.bg;

        state.bg = state.bU ^ state.bg;

        state.bq = state.bg ^ state.bq;

        state.aG = state.bq ^ state.aG;

        state.bq = state.f | state.aG;

        state.bg = ~ state.aG & state.f;

        state.am = ~ state.b & state.am;

        state.am = state.bP ^ state.am;

        state.ag = state.am ^ state.ag;

        // Several of these coincide: ci = ag | (~ag & I) equals ag | I, the same as bj, and bJ =
        // ~(~I & ag) & ag equals ag & I.
        state.am = state.Q & state.ag;

        state.bP = state.I ^ state.ag;

        state.bU = state.Q & state.bP;

        state.bV = ~ state.ag & state.I;

        state.ci = state.ag | state.bV;

        state.bj = state.I | state.ag;

        state.aN = ~ state.I & state.ag;

        state.bJ = ~ state.aN & state.ag;

        state.aB = ~ state.aN & state.Y;

        state.bm = ~ state.z & state.b;

        state.bH = ~ state.H & state.bm;

        state.bH = state.j | state.bH;

        state.bH = state.aH ^ state.bH;

        state.bD = state.bH ^ state.bD;

        state.O = state.bD ^ state.O;

        state.bK = ~ state.bK & state.O;

        state.bK = state.bG ^ state.bK;

        // p is XORed with the O-gated bK term; the names bK and bD are then reused for fresh p and
        // x combinations.
        state.p = state.p ^ state.bK;

        state.bK = ~ state.x & state.p;

        state.bG = state.F | state.p;

        state.bD = state.p & state.x;

        state.aL = ~ state.aL & state.O;

        state.aL = state.cc ^ state.aL;

        state.aL = state.aL ^ state.b;

        state.cc = state.aL & state.bl;

        state.aR = ~ state.aR & state.O;

        state.aR = state.bd ^ state.aR;

        state.L = state.aR ^ state.L;

        state.aR = ~ state.f & state.L;

        state.bd = state.f | state.L;

        state.aP = state.O & state.aP;

        state.aP = state.cd ^ state.aP;

        state.t = state.aP ^ state.t;

        state.aP = ~ state.B & state.t;

        state.cd = state.B | state.t;

        state.bm = state.H & state.bm;

        state.bm = state.bx ^ state.bm;

        state.bm = state.j | state.bm;

        state.bm = state.av ^ state.bm;

        state.bB = state.bm ^ state.bB;

        // A is the value read most widely in the closing stretch: the Q, Y and e chains below
        // combine it with I, ag, aN, bF and c.
        state.A = state.bB ^ state.A;

        state.bB = state.A & ~ state.bj;

        state.bB = state.Q & state.bB;

        state.av = state.A & ~ state.ag;

        state.av = state.Q | state.av;

        state.bj = state.bj ^ state.A;

        state.bB = state.bj ^ state.bB;

        state.bx = state.A & state.I;

        state.bx = state.ag ^ state.bx;

        state.bx = state.Q & state.bx;

        state.bH = state.A & ~ state.aN;

        state.bH = state.bV ^ state.bH;

        state.aH = state.Q & state.bH;

        state.aH = state.bJ ^ state.aH;

        state.bW = state.A & state.ci;

        state.bW = state.I ^ state.bW;

        state.am = state.bW ^ state.am;

        state.am = state.Y & state.am;

        // bW ends as A ^ (c | bF | A), which is (c | bF) & ~A: where A = 1 the XOR gives 0.
        state.bW = state.bF | state.A;

        state.ar = state.c | state.bW;

        state.bW = state.c | state.bW;

        state.bW = state.A ^ state.bW;

        state.by = state.A & ~ state.I;

        state.by = state.bP ^ state.by;

        state.bk = state.Q & state.by;

        // by is split by Q: bk keeps the part where Q = 1 and by the part where Q = 0, so bk ^ by
        // equals the old by.
        state.by = ~ state.Q & state.by;

        state.au = state.A & ~ state.bJ;

        state.au = state.ag ^ state.au;

        state.aQ = state.A & state.bF;

        state.bt = ~ state.I & state.aQ;

        state.bt = state.bo ^ state.bt;

        state.bt = ~ state.bb & state.bt;

        state.bv = ~ state.c & state.aQ;

        state.bE = state.aQ ^ state.c;

        state.bE = state.bE | state.I;

        state.bE = state.aQ ^ state.bE;

        state.bE = state.bb | state.bE;

        state.aT = state.A & ~ state.aN;

        state.aT = state.aN ^ state.aT;

        state.aT = ~ state.Q & state.aT;

        state.aT = state.bH ^ state.aT;

        state.aB = state.aT ^ state.aB;

        state.aT = state.bF ^ state.A;

        state.ar = state.aT ^ state.ar;

        state.bH = state.I & state.ar;

        state.bH = state.bb | state.bH;

        state.ar = state.I & ~ state.ar;

        state.aI = state.c | state.aT;

        state.W = state.aI | state.I;

        state.W = state.bW ^ state.W;

        state.bE = state.W ^ state.bE;

        state.bE = state.k & state.bE;

        state.aI = ~ state.I & state.aI;

        // W = A & ~bF is read by aS and bW, then replaced by ~W & A, which is A & bF.
        state.W = state.A & ~ state.bF;

        state.aS = state.W ^ state.aS;

        state.aS = ~ state.bb & state.aS;

        state.bW = state.W ^ state.c;

        state.W = ~ state.W & state.A;

        state.W = state.c | state.W;

        state.W = state.aQ ^ state.W;

        state.W = state.I & ~ state.W;

        state.W = state.aT ^ state.W;

        // n ends as aN & ~A, since aN ^ (aN & A) clears the bits where A = 1.
        state.n = state.aN & state.A;

        state.n = state.aN ^ state.n;

        state.n = state.Q & ~ state.n;

        state.n = state.bj ^ state.n;

        state.am = state.n ^ state.am;

        state.n = ~ state.I & state.A;

        state.n = state.ag ^ state.n;

        state.by = state.n ^ state.by;

        state.by = state.Y & ~ state.by;

        state.bj = state.Q & ~ state.n;

        state.bj = state.au ^ state.bj;

        state.bj = state.Y & state.bj;

        // au ends as bP | A: bP ^ (A & ~bP) adds A only where bP is 0.
        state.au = state.A & ~ state.bP;

        state.au = state.bP ^ state.au;

        state.bU = state.au ^ state.bU;

        state.bU = state.Y & ~ state.bU;

        state.bU = state.aH ^ state.bU;

        state.bU = state.e | state.bU;

        state.au = state.Q & ~ state.au;

        state.aH = state.A & ~ state.bV;

        state.aH = state.bP ^ state.aH;

        state.aH = state.Q | state.aH;

        state.aH = state.n ^ state.aH;

        state.bj = state.aH ^ state.bj;

        state.bU = state.bj ^ state.bU;

        state.h = state.bU ^ state.h;

        state.bG = state.h & state.bG;

        state.bU = state.A & ~ state.I;

        state.bU = state.bJ ^ state.bU;

        state.bJ = state.Q & ~ state.bU;

        state.bJ = state.bU ^ state.bJ;

        state.bU = state.A & state.ag;

        state.bU = state.bP ^ state.bU;

        state.bP = state.Q & state.bU;

        state.bP = state.I ^ state.bP;

        state.bP = state.Y & state.bP;

        state.bP = state.bx ^ state.bP;

        state.bP = state.e | state.bP;

        state.av = state.bU ^ state.av;

        state.by = state.av ^ state.by;

        state.bP = state.by ^ state.bP;

        state.v = state.bP ^ state.v;

        // With bP = ~v & L, L & ~bP equals L & v: where v = 0 and L = 1, bP is 1 and by 0.
        state.bP = ~ state.v & state.L;

        state.by = state.L & ~ state.bP;

        state.bd = state.bP ^ state.bd;

        state.bd = ~ state.aG & state.bd;

        state.bd = state.v ^ state.bd;

        state.av = state.f | state.bP;

        state.av = state.L ^ state.av;

        state.av = state.aG | state.av;

        state.bU = state.f | state.bP;

        state.bx = state.bP & ~ state.f;

        state.bj = ~ state.L & state.v;

        state.aH = state.f | state.bj;

        state.n = state.f | state.bj;

        state.n = state.by ^ state.n;

        state.by = state.L | state.bj;

        state.aH = state.by ^ state.aH;

        state.aH = state.aG | state.aH;

        state.by = ~ state.f & state.by;

        state.by = state.v ^ state.by;

        state.aH = state.by ^ state.aH;

        state.bj = ~ state.f & state.bj;

        state.bj = state.bP ^ state.bj;

        state.bg = state.bj ^ state.bg;

        state.bj = state.L | state.v;

        state.aR = state.bj ^ state.aR;

        state.bj = ~ state.aR & state.aG;

        state.bj = state.v ^ state.bj;

        state.av = state.aR ^ state.av;

        state.aR = state.v ^ state.f;

        state.bP = state.aR | state.aG;

        state.bP = state.bx ^ state.bP;

        state.aR = state.aR | state.aG;

        state.aR = state.n ^ state.aR;

        state.n = state.v ^ state.L;

        state.bU = state.n ^ state.bU;

        state.bq = state.bU ^ state.bq;

        // bU copies A & ci here, and ci is replaced by the same product further down, after the au
        // chain has read bU.
        state.bU = state.A & state.ci;

        state.au = state.bU ^ state.au;

        state.au = state.Y & state.au;

        state.au = state.bB ^ state.au;

        state.au = ~ state.e & state.au;

        state.au = state.aB ^ state.au;

        state.af = state.au ^ state.af;

        // au and aB both take ~P & af, and bB, bU and by all take P & af; each copy sits in its
        // own field.
        state.au = ~ state.P & state.af;

        state.aB = ~ state.P & state.af;

        state.bB = state.P & state.af;

        state.bU = state.P & state.af;

        state.n = state.d & state.af;

        state.bx = state.P ^ state.af;

        state.bx = state.d & state.bx;

        state.by = state.P & state.af;

        state.ci = state.A & state.ci;

        state.ci = state.bV ^ state.ci;

        state.bk = state.ci ^ state.bk;

        state.bk = state.Y & ~ state.bk;

        state.bk = state.bJ ^ state.bk;

        state.bk = ~ state.e & state.bk;

        state.bk = state.am ^ state.bk;

        state.V = state.bk ^ state.V;

        // am ends as A | bF, since ~A & bF adds nothing outside A.
        state.bk = ~ state.A & state.bF;

        state.am = state.bk | state.A;

        state.bJ = ~ state.c & state.am;

        state.bJ = state.bF ^ state.bJ;

        state.aI = state.bJ ^ state.aI;

        state.bH = state.aI ^ state.bH;

        state.bE = state.bH ^ state.bE;

        // bE is XORed with z; the bl and bE combinations right after read this final value.
        state.bE = state.bE ^ state.z;

        state.bH = state.bl | state.bE;

        state.aI = ~ state.bl & state.bE;

        state.ci = state.bl | state.bE;

        state.bV = ~ state.bl & state.bE;

        state.ar = state.bJ ^ state.ar;

        state.am = ~ state.c & state.am;

        state.am = ~ state.I & state.am;

        state.am = state.bv ^ state.am;

        state.am = state.k & ~ state.am;

        state.bL = state.bk ^ state.bL;

        state.bL = state.bL | state.I;

        state.bL = state.c ^ state.bL;

        state.bL = state.bb | state.bL;

        state.bv = state.c | state.bk;

        state.bv = state.bF ^ state.bv;

        state.aN = state.I & state.bv;

        state.aN = state.bW ^ state.aN;

        state.aN = ~ state.bb & state.aN;

        state.aN = state.W ^ state.aN;

        state.bv = ~ state.I & state.bv;

        state.bv = state.aT ^ state.bv;

        state.bL = state.bv ^ state.bL;

        // bv becomes bk ^ (~c & bk), which equals bk & c, before being masked by I.
        state.bv = ~ state.c & state.bk;

        state.bv = state.bk ^ state.bv;

        state.bv = state.I & state.bv;

        state.bv = state.bo ^ state.bv;

        state.bt = state.bv ^ state.bt;

        state.bt = state.k & ~ state.bt;

        state.bt = state.aN ^ state.bt;

        state.N = state.bt ^ state.N;

        // bt and bv both hold N & ~F, bo and W both hold N & F, and aN holds N ^ F; example N = 1,
        // F = 0 gives bt = bv = aN = 1 and bo = W = 0. The next call reads this W when it XORs ah
        // into W.
        state.bt = state.N & ~ state.F;

        state.aN = state.F ^ state.N;

        state.bv = state.N & ~ state.F;

        state.bo = state.N & state.F;

        state.W = state.N & state.F;

        // ap ends as aT ^ (c | bk); the next call overwrites ap before it reads it.
        state.ap = state.c | state.bk;

        state.ap = state.aT ^ state.ap;

    	/* END PERMUTATION */
    }
}
