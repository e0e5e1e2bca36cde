#!/usr/bin/env python3
# Writes the game's placeholder .GT sprite sheets into src/main/assets (layout: see GTantra.java).
# Run: python3 tools/make_gt.py.  To add a sheet: s = Sheet(); s.box(frame, w, h, argb, rects) for
# one-rectangle frames (or s.frame(f, [(module, dx, dy)], rects) with s.mod(w, h, argb));
# s.anims.append([(frame, ticks), ...]); s.write("name.GT"); or call write_gt(path, modules, frames,
# anims) directly with modules [(w, h, argb)], frames [([(module, dx, dy)], [(x, y, w, h)])],
# anims [[(frame, ticks)]].  Sizes are 1280x800 design pixels.
import os
import struct

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")


def write_gt(path, modules, frames, anims):
    b = struct.pack(">H", len(modules))
    for w, h, c in modules:
        b += struct.pack(">HHI", w, h, c)
    b += struct.pack(">H", len(frames))
    for parts, rects in frames:
        b += struct.pack(">B", len(parts)) + b"".join(struct.pack(">Hhh", *p) for p in parts)
        b += struct.pack(">B", len(rects)) + b"".join(struct.pack(">hhhh", *r) for r in rects)
    b += struct.pack(">H", len(anims))
    for a in anims:
        b += struct.pack(">B", len(a)) + b"".join(struct.pack(">HB", f, t) for f, t in a)
    path = os.path.join(ASSETS, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b)


class Sheet:
    """Frames and modules by index; reserved = {module index: (w, h, argb)} fixed in advance."""

    def __init__(self, reserved=None):
        self.modules, self.frames, self.anims = dict(reserved or {}), {}, []

    def mod(self, w, h, c):
        i = next(i for i in range(len(self.modules) + 1) if i not in self.modules)
        self.modules[i] = (w, h, c)
        return i

    def frame(self, f, parts, rects=()):
        self.frames[f] = (parts, list(rects))

    def box(self, f, w, h, c, rects=()):
        self.frame(f, [(self.mod(w, h, c), 0, 0)], rects)

    def write(self, path):
        ordered = lambda d: [d[i] for i in range(len(d))]  # KeyError if an index is missing
        write_gt(path, ordered(self.modules), ordered(self.frames), self.anims)


def tint(c, to, k):
    """Mixes colour c toward colour to by k (0..1), keeping c's alpha."""
    ch = [round(((c >> s) & 255) * (1 - k) + ((to >> s) & 255) * k) for s in (16, 8, 0)]
    return (c & 0xff000000) | (ch[0] << 16) | (ch[1] << 8) | ch[2]


GOLD, GOLD2, GOLD3, GREY = 0xffffc800, 0xffffe066, 0xffffb000, 0xff808080
RED, ORANGE, DARKRED, YELLOW, WHITE = 0xffe02020, 0xffff7a00, 0xff901818, 0xffffff40, 0xfff0f0f0
SMOKE, SHADOW, SHIELD = 0xffb0b0b0, 0x60000000, 0x8060c0ff
PINK = 0xffff69b4


def seq(frames, ticks=2):
    return [(f, ticks) for f in frames]


def splash():
    s = Sheet()
    for f, size in enumerate([40, 48, 56, 64, 72, 64, 56, 48]):  # a twinkling star
        s.box(f, size, size, GOLD if f % 2 == 0 else GOLD2)
    s.anims.append(seq(range(8), 3))
    s.write("splash_anim.GT")


def shop_card():
    s = Sheet()
    s.box(0, 420, 110, 0xff1f8f8f, [(30, 20, 360, 70)])  # title card; rect 0 holds its text
    s.anims.append(seq([0]))
    s.write("shop_card.GT")


def star_anim():
    s = Sheet()
    for f, size in enumerate([40, 44, 48, 44]):
        s.box(f, size, size, GOLD if f % 2 == 0 else GOLD2)
    s.anims.append(seq(range(4), 3))
    s.write("star_anim.GT")


# Spark line segments {x1, y1, x2, y2} of SparkLineShape, which the frames draw.
SPARK_LINES = [(7, 6, 7, 48), (7, 10, 7, 60), (7, 3, 7, 85), (9, 5, 50, 5), (7, 5, 68, 5), (7, 5, 76, 5),
               (6, 5, 38, 38), (37, 10, 4, 42), (6, 5, 53, 53), (45, 10, 4, 54), (6, 5, 62, 62), (58, 10, 12, 55)]


def line(s, f, seg, c, t=6):
    x1, y1, x2, y2 = seg
    if x1 == x2 or y1 == y2:  # straight: one bar
        s.frame(f, [(s.mod(abs(x2 - x1) + t, abs(y2 - y1) + t, c), min(x1, x2) - t // 2, min(y1, y2) - t // 2)])
    else:  # diagonal: a row of dots
        n, m = max(abs(x2 - x1), abs(y2 - y1)) // 4, s.mod(t, t, c)
        s.frame(f, [(m, x1 + (x2 - x1) * i // n - t // 2, y1 + (y2 - y1) * i // n - t // 2) for i in range(n + 1)])


def spark():
    s = Sheet({34: (40, 40, GREY)})  # module 34: a medal not yet won (GameScore)
    s.box(0, 40, 40, GOLD)  # HUD star / medal
    s.box(1, 40, 40, GOLD)  # star
    s.box(2, 40, 40, GOLD2)
    for f, size in zip((3, 4, 5), (48, 56, 64)):  # star blast
        s.box(f, size, size, tint(GOLD2, WHITE, (f - 2) / 4))
    s.box(10, 40, 40, GOLD3)
    s.box(28, 60, 60, DARKRED)  # rotating ball
    s.box(29, 60, 60, RED)
    s.box(31, 120, 60, 0xff7a3b10)  # chopper
    s.box(30, 120, 60, 0xff8f4a1a)
    s.box(32, 50, 16, RED)  # missile
    s.box(33, 56, 56, 0xffc01060)  # air mine
    s.box(34, 56, 56, 0xffe02080)
    s.box(35, 50, 16, ORANGE)
    free = [f for f in range(60) if f not in s.frames]
    for i, seg in enumerate(SPARK_LINES):  # anims 0-11: spark lines flickering red / orange
        a, b = free[2 * i], free[2 * i + 1]
        line(s, a, seg, RED)
        line(s, b, seg, ORANGE)
        s.anims.append(seq([a, b]))
    s.anims += [seq([1, 2], 4), seq([3, 4, 5]), seq([28, 29]), seq([31, 30]), seq([32, 35]), seq([33, 34], 3)]
    s.write("spark.GT")


def hero(path, body):
    # 0 walk, 1 take-off, 2 land, 3 touch ground, 4 fall, 5 jetpack fall, 6 jetpack on ground,
    # 7 jet fire, 8 bubble burst, 9 shadow, 10 fly, 11 going down. Bodies are 64x100 (frame 5 sizes
    # the hero); frame 32 is the still walk pose.
    s = Sheet()
    shades = [body, tint(body, WHITE, .25), tint(body, 0xff000000, .25), tint(body, 0xff000000, .45),
              tint(body, WHITE, .45), tint(body, 0xff000000, .1)]
    for f, sh in [(0, 0), (1, 5), (2, 0), (3, 5), (4, 1), (5, 1), (6, 4), (7, 2), (8, 2), (9, 5),
                  (10, 3), (11, 3), (12, 2), (13, 3), (14, 2), (15, 3), (28, 4), (29, 1), (30, 4),
                  (31, 2), (32, 0)]:
        s.box(f, 64, 100, shades[sh])
    for f in (16, 17, 18, 19):  # the jetpack
        s.box(f, 24, 40, 0xff505050 if f % 2 else 0xff707070)
    for f, size in zip((20, 21, 22), (20, 26, 32)):  # jet fire
        s.box(f, size, size + 10, ORANGE if f != 21 else YELLOW)
    for f, size in zip((23, 24, 25), (24, 32, 40)):  # bubble burst
        s.box(f, size, size, 0xffa0e0ff)
    s.box(26, 64, 12, SHADOW)
    s.box(27, 56, 12, SHADOW)
    s.anims += [seq([0, 1, 2, 3], 3), seq([4, 5, 6]), seq([7, 8, 9]), seq([10, 11, 12], 3), seq([13, 14, 15]),
                seq([16, 17]), seq([18, 19], 3), seq([20, 21, 22]), seq([23, 24, 25]), seq([26, 27], 4),
                seq([28, 29, 30]), seq([31, 4])]
    s.write(path)


def bike(path, k):
    # anims = frames 0-11: bike run, up, smoke, get-ready, blast; ship blast, run, get-ready,
    # ground spark, flying spark; bike jump, ship jump. Frames 12-23 are their second steps.
    s = Sheet()
    bk, sh = tint(0xff20a040, PINK, k), tint(0xff8040c0, PINK, k)
    looks = [(140, 90, bk), (140, 90, tint(bk, WHITE, .3)), (40, 30, SMOKE), (140, 90, tint(bk, YELLOW, .5)),
             (140, 90, ORANGE), (160, 90, ORANGE), (160, 90, sh), (160, 90, tint(sh, WHITE, .4)),
             (40, 20, YELLOW), (40, 20, WHITE), (140, 90, tint(bk, 0xff000000, .3)), (160, 90, tint(sh, 0xff000000, .3))]
    for f, (w, h, c) in enumerate(looks):
        s.box(f, w, h, c)
        s.box(f + 12, w, h, RED if c == ORANGE else tint(c, WHITE, .2))
    for f in range(12):
        s.anims.append(seq([f, f + 12] * (3 if f in (3, 7) else 1), 3))
    s.write(path)


def gravity(path, k):
    # 0 down rotate, 1 up rotate, 2 up arrow, 3 down arrow, 4 down, 5 up, 6 up spark, 7 down spark,
    # 8 get ready, 9 blast; frame f belongs to anim f, frame f + 10 is its second step.
    s = Sheet()
    g = tint(0xff00c0c0, PINK, k)
    looks = [(100, 100, g), (100, 100, tint(g, WHITE, .2)), (30, 50, WHITE), (30, 50, WHITE), (100, 100, tint(g, 0xff000000, .2)),
             (100, 100, tint(g, WHITE, .4)), (40, 20, YELLOW), (40, 20, YELLOW), (100, 100, tint(g, YELLOW, .5)), (100, 100, ORANGE)]
    for f, (w, h, c) in enumerate(looks):
        s.box(f, w, h, c)
        s.box(f + 10, w, h, RED if c == ORANGE else tint(c, 0xff000000, .2))
    for f in range(10):
        s.anims.append(seq([f, f + 10] * (3 if f == 8 else 1), 3))
    s.write(path)


def speed(path, k):
    # 0 start (the boost, looped), 1 end, 2 get ready; 150x100 (frames 1 and 6 size the hero)
    s = Sheet()
    p = tint(0xffe040a0, 0xff2060ff, k)
    for f, c in enumerate([p, tint(p, WHITE, .3), p, tint(p, 0xff000000, .3), tint(p, 0xff000000, .5),
                           tint(p, YELLOW, .4), tint(p, WHITE, .4)]):
        s.box(f, 150, 100, c)
    s.anims += [seq([0, 1, 2]), seq([3, 4, 3, 4], 3), seq([5, 6] * 3, 3)]
    s.write(path)


def effects():
    # 0 blast, 1 smoke, 2 ring, 3 blast-after, 4 shield start, 5 shield hit, 6 shield get-ready,
    # 7 shield blast; frame 15 is the shield (it sizes the shielded hero).
    s = Sheet()
    for f, size, c in [(0, 40, YELLOW), (1, 60, ORANGE), (2, 80, RED), (3, 30, SMOKE), (4, 40, 0xff909090),
                       (5, 60, WHITE), (6, 100, WHITE), (7, 140, 0xffd0d0d0), (8, 50, YELLOW), (9, 70, ORANGE),
                       (10, 90, RED), (11, 80, DARKRED), (12, 130, 0x80a0e0ff), (13, 130, 0xc0ffffff),
                       (14, 150, 0x8080d0ff), (15, 130, SHIELD)]:
        s.box(f, size, size, c)
    s.anims += [seq([0, 1, 2]), seq([3, 4], 3), seq([5, 6, 7]), seq([8, 9, 10, 11, 10, 9]), seq([12, 15], 3),
                seq([13, 15, 13]), seq([12, 15] * 3, 3), seq([14, 2, 1])]
    s.write("effects.GT")


def challenge():
    # GallaryScreen's grid: 0 locked tile (with a lock), 1 open tile, 2-4 bronze, silver, gold
    # medal. MainMenuCustomControl draws frame 24 with anim 0 and frame 7 with anim 1.
    s = Sheet()
    s.frame(0, [(s.mod(150, 150, 0xff505050), 0, 0), (s.mod(50, 40, 0xff909090), 50, 70), (s.mod(30, 25, 0xff909090), 60, 45)])
    s.box(1, 150, 150, 0xff2f9e44)
    for f, c in ((2, 0xffcd7f32), (3, 0xffc0c0c0), (4, GOLD)):
        s.box(f, 44, 44, c)
    s.box(5, 24, 24, WHITE)
    s.box(6, 36, 36, WHITE)
    s.box(7, 60, 60, 0xff8040c0)
    for f in range(8, 22):
        s.frame(f, [])
    s.box(22, 24, 24, YELLOW)
    s.box(23, 36, 36, YELLOW)
    s.box(24, 60, 60, 0xff2080ff)
    s.anims += [seq([5, 6], 4), seq([22, 23], 4)]
    s.write("challenge.GT")


if __name__ == "__main__":
    splash()
    shop_card()
    star_anim()
    spark()
    effects()
    hero("soldier_n_h.GT", 0xff2060ff)
    hero("bunny/soldier_n_b.GT", 0xffff60b0)
    for pre, suffix, k in (("", "_gt.GT", 0), ("bunny/", "_b.GT", .5)):  # the bunny's sheets are pinker
        bike(pre + "bike" + suffix, k)
        gravity(pre + "gravity" + suffix, k)
        speed(pre + "speed" + suffix, k)
    challenge()
