#!/usr/bin/python3
# Writes the game's placeholder images, texts, level data, sounds and fonts into src/main/assets.
# Needs Debian's python3-pil, sox (libsox-fmt-all), fonts-dejavu-core, fonts-noto-core and
# fonts-liberation. Run: tools/make_assets.py. Images are 1280x800 design pixels; level
# coordinates are the 320x240 design the engine rescales (ground at y 208).
import math, os, re, shutil, struct, subprocess
from PIL import Image, ImageDraw, ImageFont

A = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"

# name: (w, h, shape, colour, word[, box]); shape: r rounded box, o circle, s star, + plus, f full rect;
# box: the part (x0, y0, x1, y1, fractions of w and h) the word fits in, by default the middle
IMAGES = {
    "i_back.png": (100, 100, "o", "#f08a24", "BACK"), "i_home.png": (100, 100, "o", "#2f6fd0", "HOME"),
    "i_next.png": (100, 100, "o", "#2e9e44", "NEXT"), "i_setings.png": (100, 100, "o", "#7a4fc0", "SETTINGS"),
    "i_music.png": (100, 100, "o", "#16a0a0", "MUSIC"), "i_music_off.png": (100, 100, "o", "#808080", "MUSIC OFF"),
    "i_sound.png": (100, 100, "o", "#2e9e44", "SOUND"), "i_sound_off.png": (100, 100, "o", "#808080", "SOUND OFF"),
    "i_moregames.png": (100, 100, "o", "#e0662a", "MORE GAMES"), "i_avtar_icon.png": (100, 100, "o", "#1f6fb0", "HERO"),
    "i_select.png": (64, 64, "o", "#2ec040", None), "close.png": (80, 80, "o", "#d02828", "CLOSE"),
    "pause.png": (96, 96, "o", "#404a60", "PAUSE"), "next.png": (80, 80, "o", "#2e9e44", "NEXT"),
    "back.png": (80, 80, "o", "#f08a24", "BACK"), "share_button.png": (220, 80, "r", "#16a0a0", "SHARE"),
    "video.png": (64, 64, "r", "#d02828", "VIDEO"), "video_68.png": (68, 68, "r", "#d02828", "VIDEO"),
    "facebook.png": (300, 80, "r", "#3b5998", "facebook"), "mini_yellow.png": (300, 90, "r", "#f5b800", None),
    "mini_green.png": (300, 90, "r", "#3fae49", None), "mini_blue.png": (300, 90, "r", "#3a7bd5", None),
    "button_yellow.png": (360, 110, "r", "#f5b800", None), "button_green.png": (360, 110, "r", "#3fae49", None),
    "fx_logo.png": (400, 200, "r", "#f08a24", None), "Sono-Logo-1.png": (400, 200, "r", "#1d3557", None),
    "CT1.png": (160, 160, "r", "#c0392b", None), "KS1.png": (160, 160, "r", "#8e44ad", None),
    "WC1.png": (160, 160, "r", "#27ae60", None), "LZ1.png": (160, 160, "r", "#2980b9", None),
    "honey.png": (220, 220, "o", "#3a7bd5", None), "bunny.png": (220, 220, "o", "#ff69b4", None),
    "hand_1.png": (90, 90, "o", "#f1c27d", None), "lock.png": (80, 80, "r", "#5a5a5a", "LOCK"),
    "unlock.png": (80, 80, "r", "#2e9e44", None), "medalgold.png": (100, 100, "o", "#ffc800", None),
    "medalsilver.png": (100, 100, "o", "#c0c0c8", None), "selecteddot.png": (24, 24, "o", "#ffffff", None),
    "unselecteddot.png": (24, 24, "o", "#707070", None), "plus.png": (40, 40, "+", "#ffffff", None),
    "bike.png": (90, 90, "o", "#20a040", "BIKE"), "ship.png": (90, 90, "o", "#8040c0", "SHIP"),
    "shield.png": (90, 90, "o", "#60c0ff", "SHIELD"), "gravity.png": (90, 90, "o", "#00a0a0", "GRAVITY"),
    "speed.png": (90, 90, "o", "#e040a0", "SPEED", (.22, .74, .78, .96)), "drum.png": (80, 90, "r", "#c03020", None),
    "box.png": (90, 90, "f", "#9a6630", None), "end.png": (60, 300, "r", "#202020", "END"),
    "profile_pic.jpg": (128, 128, "f", "#7f8fa6", None), "fb-icon.jpg": (64, 64, "f", "#3b5998", None),
    "google-icon.jpg": (64, 64, "f", "#db4437", None),
    "bgimage_00.jpg": (1280, 800, "f", "#8fd3ff", None), "bgimage_10.jpg": (1280, 800, "f", "#ffb070", None),
    "bgimage_20.jpg": (1280, 800, "f", "#2a2f5a", None), "bgimage_02.png": (1280, 40, "f", "#5a3a1a", None),
    "bgimage_03.png": (1280, 40, "f", "#4caf50", None), "bgimage_12.png": (1280, 40, "f", "#3a3a48", None),
}
for i in range(1, 4):
    IMAGES["star_%d.png" % i] = (80, 80, "s", "#ffc800", None)
    IMAGES["star_G%d.png" % i] = (80, 80, "s", "#8a8a8a", None)
for i in range(1, 10):  # nine-patch pieces: one panel colour each, so the box reads as one shape
    IMAGES["big_%02d.png" % i] = (40, 40, "f", "#1d3557", None)
    IMAGES["s_%02d.png" % i] = (20, 20, "f", "#2f4f7f", None)
for i in range(1, 11):
    IMAGES["p-%d.jpg" % i] = (128, 128, "f", "hsl(%d,70%%,50%%)" % (i * 36), None)
GROUND = 692  # Constant.GROUNDY on an 800 high screen


def image(name, w, h, shape, colour, word, box=(.1, .25, .9, .75)):
    im = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(im)
    if shape == "f":
        d.rectangle((0, 0, w, h), fill=colour)
    elif shape == "o":
        d.ellipse((0, 0, w - 1, h - 1), fill=colour)
    elif shape == "r":
        d.rounded_rectangle((0, 0, w - 1, h - 1), min(w, h) // 4, fill=colour)
    elif shape == "+":
        d.polygon([(w * a // 3, h * b // 3) for a, b in ((1, 0), (2, 0), (2, 1), (3, 1), (3, 2), (2, 2), (2, 3),
                                                          (1, 3), (1, 2), (0, 2), (0, 1), (1, 1))], fill=colour)
    else:  # a five-pointed star
        pts = [(w / 2 + (w / 2 if k % 2 == 0 else w / 5) * math.sin(k * math.pi / 5),
                h / 2 - (h / 2 if k % 2 == 0 else h / 5) * math.cos(k * math.pi / 5)) for k in range(10)]
        d.polygon(pts, fill=colour)
    if word:  # white text, as large as fits the box
        size = h
        while True:
            f = ImageFont.truetype(FONT, size)
            l, t, r, b = d.textbbox((0, 0), word, font=f)
            if (r - l <= w * (box[2] - box[0]) and b - t <= h * (box[3] - box[1])) or size < 8:
                break
            size -= 1
        d.text((w * (box[0] + box[2]) / 2 - (r + l) / 2, h * (box[1] + box[3]) / 2 - (b + t) / 2), word, font=f, fill="white")
    if name.endswith(".jpg"):
        im = im.convert("RGB")
    im.save(os.path.join(A, "all", name))


def backgrounds():
    for name, sky, ground in (("bgimage_01.png", None, "#7a5230"), ("bgimage_11.jpg", "#3d4a7a", "#555560")):
        im = Image.new("RGBA", (1280, 800), sky or (0, 0, 0, 0))
        ImageDraw.Draw(im).rectangle((0, GROUND, 1280, 800), fill=ground)  # the ground below GROUNDY
        (im.convert("RGB") if name.endswith(".jpg") else im).save(os.path.join(A, "all", name))


# Game texts by GameTextIds: English | German | French | Russian | Chinese (a missing one is English)
TEXTS = """Quick Play|Schnellspiel|Partie rapide|Быстрая игра|快速游戏
Challenges|Herausforderungen|Défis|Испытания|挑战
Sound On|Ton an|Son activé|Звук вкл.|声音开
High Score|Highscore|Meilleur score|Рекорд|最高分
Credits|Mitwirkende|Crédits|Авторы|制作人员
Help|Hilfe|Aide|Помощь|帮助
Exit|Beenden|Quitter|Выход|退出
Game Over|Spiel vorbei|Partie terminée|Игра окончена|游戏结束
Distance covered|Zurückgelegte Strecke|Distance parcourue|Пройдено|行进距离
km|km|km|км|公里
Stars|Sterne|Étoiles|Звёзды|星星
Level complete|Level geschafft|Niveau terminé|Уровень пройден|关卡完成
Distance|Strecke|Distance|Расстояние|距离
You lost the challenge|Herausforderung verloren|Défi perdu|Испытание проиграно|挑战失败
Tap and hold to fly up, let go to come down.|Tippen und halten zum Fliegen, loslassen zum Sinken.|Touchez et maintenez pour voler, relâchez pour descendre.|Нажмите и держите, чтобы лететь, отпустите, чтобы снизиться.|按住屏幕向上飞，松开即下降。
Avoid the obstacles and collect the stars.|Weiche Hindernissen aus und sammle Sterne.|Évitez les obstacles et ramassez les étoiles.|Избегайте препятствий и собирайте звёзды.|躲开障碍，收集星星。
Resume|Weiter|Reprendre|Продолжить|继续
Menu|Menü|Menu|Меню|菜单
Tap here|Hier tippen|Touchez ici|Нажмите здесь|点击这里
Press 6 to go supersonic|Drücke 6 für Überschall|Appuyez sur 6 pour le supersonique|Нажмите 6 для сверхзвука|按6进入超音速
Tap the blinking icon to go supersonic|Tippe auf das blinkende Symbol für Überschall|Touchez l'icône qui clignote pour le supersonique|Нажмите мигающий значок для сверхзвука|点击闪烁图标进入超音速
Speed|Tempo|Vitesse|Скорость|速度
Home|Start|Accueil|Домой|主页
Select|Auswählen|Choisir|Выбрать|选择
Replay|Nochmal|Rejouer|Заново|重玩
Next|Weiter|Suivant|Далее|下一关
Retry|Erneut|Réessayer|Ещё раз|重试
CHALLENGES|HERAUSFORDERUNGEN|DÉFIS|ИСПЫТАНИЯ|挑战
HELP|HILFE|AIDE|ПОМОЩЬ|帮助
CREDITS|MITWIRKENDE|CRÉDITS|АВТОРЫ|制作人员
Touch or press fire to continue|Tippen oder Feuer drücken zum Fortfahren|Touchez ou appuyez sur feu pour continuer|Коснитесь или нажмите огонь|点击或按开火键继续
New High Score|Neuer Highscore|Nouveau record|Новый рекорд|新纪录
Drum|Fass|Baril|Бочка|油桶
Box|Kiste|Caisse|Ящик|箱子
Air Mine|Luftmine|Mine aérienne|Воздушная мина|空中地雷
Bike|Motorrad|Moto|Мотоцикл|摩托车
Press fire to jump with the bike|Drücke Feuer zum Springen|Appuyez sur feu pour sauter|Нажмите огонь для прыжка|按开火键跳跃
Tap to jump with the bike|Tippe zum Springen|Touchez pour sauter|Нажмите для прыжка|点击跳跃
Ship|Raumschiff|Vaisseau|Корабль|飞船
Keep pressing to fly high|Gedrückt halten zum Hochfliegen|Maintenez pour voler haut|Держите, чтобы лететь выше|按住飞得更高
Keep tapping to fly high|Weiter tippen zum Hochfliegen|Touchez encore pour voler haut|Нажимайте, чтобы лететь выше|连续点击飞得更高
Gravity|Schwerkraft|Gravité|Гравитация|重力
Press fire to flip gravity|Feuer drücken kehrt die Schwerkraft um|Appuyez sur feu pour inverser la gravité|Нажмите огонь, чтобы сменить гравитацию|按开火键反转重力
Tap the screen to flip gravity|Tippen kehrt die Schwerkraft um|Touchez l'écran pour inverser la gravité|Нажмите на экран, чтобы сменить гравитацию|点击屏幕反转重力
Shield|Schild|Bouclier|Щит|护盾
End|Ende|Fin|Конец|终点
Loading|Lädt|Chargement|Загрузка|加载中
Level|Level|Niveau|Уровень|关卡
Enter name|Name eingeben|Entrez un nom|Введите имя|输入名字
Back|Zurück|Retour|Назад|返回
Fetching|Wird geholt|Récupération|Получение|获取中
Submit|Senden|Envoyer|Отправить|提交
Tap to continue|Tippen zum Fortfahren|Touchez pour continuer|Нажмите, чтобы продолжить|点击继续
You got a bike! Tap to jump.|Ein Motorrad! Tippe zum Springen.|Une moto ! Touchez pour sauter.|Мотоцикл! Нажмите для прыжка.|获得摩托车！点击跳跃。
Tap the blinking icon in the left corner|Tippe auf das blinkende Symbol links|Touchez l'icône qui clignote à gauche|Нажмите мигающий значок слева|点击左上角闪烁的图标
Sound Off|Ton aus|Son coupé|Звук выкл.|声音关
m|m|m|м|米
Touch to continue|Berühren zum Fortfahren|Touchez pour continuer|Коснитесь, чтобы продолжить|触摸继续
Press fire to continue|Feuer drücken zum Fortfahren|Appuyez sur feu pour continuer|Нажмите огонь, чтобы продолжить|按开火键继续
Honey Bunny
Score|Punkte|Score|Очки|得分
Do you want to exit?|Möchtest du beenden?|Voulez-vous quitter ?|Хотите выйти?|确定要退出吗？
Yes|Ja|Oui|Да|是
No|Nein|Non|Нет|否
Rate Us|Bewerte uns|Notez-nous|Оцените нас|给我们评分
Please rate us to help us make better games|Bitte bewerte uns für bessere Spiele|Notez-nous pour de meilleurs jeux|Оцените нас, чтобы игры стали лучше|请给我们评分，帮助我们做得更好
Ok|OK|OK|ОК|确定
Later|Später|Plus tard|Позже|以后
I am playing Honey Bunny on my phone|Ich spiele Honey Bunny auf meinem Handy|Je joue à Honey Bunny sur mon téléphone|Я играю в Honey Bunny на телефоне|我正在手机上玩Honey Bunny
Beat me on Honey Bunny! My high score is|Schlag mich in Honey Bunny! Mein Highscore ist|Battez-moi à Honey Bunny ! Mon record est|Обгони меня в Honey Bunny! Мой рекорд|在Honey Bunny里打败我！我的最高分是
New in Honey Bunny|Neu in Honey Bunny|Nouveau dans Honey Bunny|Новое в Honey Bunny|Honey Bunny新内容
Games|Spiele|Jeux|Игры|游戏
Update status cancelled|Statusmeldung abgebrochen|Statut annulé|Обновление статуса отменено|状态更新已取消
Please wait|Bitte warten|Veuillez patienter|Подождите|请稍候
Information|Information|Information|Информация|信息
Error in posting|Fehler beim Posten|Erreur de publication|Ошибка публикации|发布出错
Check connection|Verbindung prüfen|Vérifiez la connexion|Проверьте соединение|检查网络连接
Error while uploading image on Facebook|Fehler beim Hochladen des Bildes auf Facebook|Erreur d'envoi de l'image sur Facebook|Ошибка загрузки изображения в Facebook|上传图片到Facebook时出错
Please check your connection|Bitte prüfe deine Verbindung|Veuillez vérifier votre connexion|Проверьте подключение|请检查网络连接"""
LANGUAGES = ["English", "Deutsch", "Français", "Русский", "中文"]
# LanguageIds 0..15: language names, the select strip, and the sample strips for getMaxCharHeight
LANGFILE = ["English", "Français", "Deutsch", "Русский", "Select Language", "ABCDEFGHIJKLMNOPQRSTUVWXYZ",
            "abcdefghijklmnopqrstuvwxyz", "ÄÖÜABCDEFGHIJKLMNOPQRSTUVWXYZ", "äöüßabcdefghijklmnopqrstuvwxyz",
            "ÀÂÇÉÈÊÎÔÙABCDEFGHIJKLMNOPQRSTUVWXYZ", "àâçéèêîôùabcdefghijklmnopqrstuvwxyz",
            "АБВГДЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ", "абвгдёжзийклмнопрстуфхцчшщъыьэюя", "中文汉字高度", "中文汉字", "中文"]


def text_file(name, languages, table):  # table[language][text]; layout: see localization/LoadText
    u = lambda s: s.encode("utf-16-le")
    data, addresses = [b"".join(u(t) for t in texts) for texts in table], []
    for i in range(len(data)):
        addresses.append(sum(len(d) for d in data[:i]))
    b = struct.pack("<BH", len(languages), len(table[0])) + bytes(len(u(n)) for n in languages)
    b += b"".join(u(n) for n in languages) + b"".join(struct.pack("<II", a, 0) for a in addresses)
    b += b"".join(struct.pack("<H", len(u(t))) for texts in table for t in texts) + b"".join(data)
    open(os.path.join(A, name), "wb").write(b)


def texts():
    rows = [line.split("|") for line in TEXTS.split("\n")]
    assert len(rows) == 79
    text_file("jetpackGameTextEx", LANGUAGES, [[r[k] if k < len(r) else r[0] for r in rows] for k in range(5)])
    text_file("langfile", ["English"], [LANGFILE])


# level1.rd (layout: runner/RunnerManager.loadLevel, Shape and AddedShape.deserilize)
STAR, DRUM, BOX, MINE, BALL, CHOPPER, RECT1, RECT2, RECT3, ROW, END = 1, 2, 3, 4, 5, 6, 23, 24, 25, 26, 59
POWERS = [19, 20, 21, 22]  # bike, ship, gravity, shield
GY, STAR_Y = 208, 186  # ground, and the top of a star the running hero touches
CONSTANT = open(os.path.join(A, "..", "java", "com", "garlevel", "honeybunny", "Constant.java")).read()
STAR_IN_GAME, USER_LEVEL = ([int(v) for v in re.search(n + r" = \{([^}]*)\}", CONSTANT).group(1).split(",")]
                            for n in ("StarInGame", "USER_LEVEL"))


def placed(x, y, shape):
    return struct.pack("<iiHHB", x, y, shape, 0, 0)


def shape(kind, sid, user, collidable=True, extra=b""):
    return struct.pack("<BHBB", kind, sid, 0, len(user)) + user.encode("latin-1") + bytes([collidable]) + extra


def challenge(stars, n):  # rows of ten stars at running height, an obstacle to fly over after each
    out, x = [], 300
    rows, rest = divmod(stars, 10)
    for r in range(rows):
        out.append(placed(x, STAR_Y, ROW))
        x += 230
        if r == rows // 2 and n % 3 == 0:
            out.append(placed(x, STAR_Y, POWERS[n // 3 % 4]))
        else:
            ob = [DRUM, BOX, MINE][(r + n) % 3]
            out.append(placed(x, 110 if ob == MINE else GY - 27, ob))
        x += 100
    for i in range(rest):
        out.append(placed(x + 16 * i, STAR_Y, STAR))
    return out + [placed(x + 16 * rest + 360, GY - 90, END)]  # a screen on: stars on their way count


def tutorial():  # Rectangle: tap and hold to fly; rect_2: avoid obstacles; rect_3: collect stars
    return [placed(150, 0, RECT1), placed(250, 120, ROW), placed(520, 0, RECT2), placed(600, GY - 27, DRUM),
            placed(720, 0, RECT3), placed(800, STAR_Y, ROW), placed(1030, STAR_Y, ROW), placed(1300, GY - 90, END)]


def level():
    shapes = [shape(22, STAR, "star"), shape(2, DRUM, "drum"), shape(2, BOX, "box"), shape(28, MINE, "airmine"),
              shape(23, BALL, "rotateball"), shape(24, CHOPPER, "chopper")]
    shapes += [shape(10 + i, 7 + i, "spark") for i in range(12)]  # spark lines: spark.GT anims 0..11
    shapes += [shape(2, s, k) for s, k in zip(POWERS, ["bike", "ship", "gravity", "shield"])]
    # the tutorial triggers are 32 wide: at a low frame rate a camera step can pass a thinner one
    shapes += [shape(5, s, k, True, struct.pack("<HH", 32, 320)) for s, k in ((RECT1, "Rectangle"), (RECT2, "rect_2"), (RECT3, "rect_3"))]
    shapes += [shape(4, ROW, "stars", True, struct.pack("<H", 10) + b"".join(placed(16 * i, 0, STAR) for i in range(10))),
               shape(2, END, "end", False)]
    blocks = [None] * 121
    for n, b in enumerate(USER_LEVEL):
        assert blocks[b - 1] is None
        blocks[b - 1] = challenge(STAR_IN_GAME[n], n)
    blocks[80] = tutorial()
    blocks = [struct.pack("<H", len(p)) + b"".join(p) for p in blocks]
    b = struct.pack("<H", len(shapes)) + b"".join(shapes) + struct.pack("<H", len(blocks))
    b += b"".join(struct.pack("<i", len(p)) for p in blocks) + b"".join(blocks)
    open(os.path.join(A, "level1.rd"), "wb").write(b)


SOUNDS = ["logo.ogg", "SplashMusic.ogg", "sab_Jholmaal_hai_bg.ogg", "selection_button.ogg", "blast.ogg", "bikeloop.ogg",
          "bikeland.wav", "helicopterloop.ogg", "missile.ogg", "speed.ogg", "shield_collide_blink.wav",
          "shield_collide_break.wav", "gravityfrictionloop.ogg", "gravitytoggle.wav", "star_single.wav", "jetfly.ogg",
          "spaceshiploop.ogg", "spaceshipburst.ogg", "coin add.ogg", "Challenge Win.ogg", "Challenge lose.ogg",
          "Endless Result Screen.ogg", "Aspire Result screen.ogg", "new_high_score.ogg", "power_pickup.ogg",
          "speed_booster_filled.ogg"]
FONTS = {"NOTOSANS-EXTRABOLDITALIC.TTF": "noto/NotoSans-BoldItalic.ttf", "NotoSans-Bold.ttf": "noto/NotoSans-Bold.ttf",
         "ARIAL_0.TTF": "liberation/LiberationSans-Regular.ttf"}

if __name__ == "__main__":
    os.makedirs(os.path.join(A, "all"), exist_ok=True)
    os.makedirs(os.path.join(A, "sound"), exist_ok=True)
    for name, spec in IMAGES.items():
        image(name, *spec)
    backgrounds()
    texts()
    level()
    for s in SOUNDS:  # a quarter second of silence
        subprocess.run(["sox", "-n", "-r", "22050", "-c", "1"] + ["-b", "16"] * s.endswith(".wav")
                       + [os.path.join(A, "sound", s), "trim", "0", "0.25"], check=True)
    for name, src in FONTS.items():
        shutil.copy("/usr/share/fonts/truetype/" + src, os.path.join(A, name))
