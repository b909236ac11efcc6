// Build step (gmavenplus, generate-sources): puts every AAR's classes on the class path, then runs Debian's aapt
// once over the app's res, stubs/res and each AAR's res, so that the app's R and every library R share one set of ids.
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)

def unzip = { File zip, File dest, Closure keep ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || !keep(e.name)) return
            def f = new File(dest, e.name)
            f.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { Files.copy(it, f.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

// the three rewrites that Debian's aapt (v1) needs in the AARs' res
def rewrite = { File res ->
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def fixed = text
        if (f.parentFile.name.startsWith('values')) {
            fixed = fixed.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            fixed = fixed.replaceAll(/<attr\b[^>]*>/) { m -> m.contains('name="android:') ? m.replaceAll(/\s+format="[^"]*"/, '') : m }
        } else {
            fixed = fixed.replace('="@id/', '="@+id/')
        }
        if (fixed != text) f.setText(fixed, 'UTF-8')
    }
}

def resDirs = ['src/main/res', 'stubs/res'].collect { new File(base, it) }.findAll { it.isDirectory() }
def inputs = [new File(base, 'pom.xml'), new File(base, 'src/main/AndroidManifest.xml')] + resDirs
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def name = "${a.groupId}.${a.artifactId}-${a.version}"
    def dir = new File(target, "aars/$name")
    if (!dir.isDirectory()) {
        unzip(a.file, dir) { true }
        if (new File(dir, 'res').isDirectory()) rewrite(new File(dir, 'res'))
    }
    def test = a.scope == 'test'
    def classes = new File(target, test ? 'test-classes' : 'classes')
    def marker = new File(classes, "META-INF/aars/$name")
    if (!marker.exists()) {
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        jars.findAll { it.exists() }.each { unzip(it, classes) { n -> n.endsWith('.class') } }
        marker.parentFile.mkdirs()
        marker.text = ''
    }
    if (test) return
    if (new File(dir, 'res').isDirectory()) { resDirs << new File(dir, 'res'); inputs << a.file }
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}

def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def newest = inputs.collect { f -> f.isDirectory() ? (f.listFiles() ? Files.walk(f.toPath()).mapToLong { it.toFile().lastModified() }.max().asLong : 0L) : f.lastModified() }.max()
if (!apk.exists() || !rDir.isDirectory() || newest > apk.lastModified()) {
    rDir.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(base, 'src/main/AndroidManifest.xml').path]
    resDirs.each { cmd += ['-S', it.path] }
    if (new File(base, 'src/main/assets').isDirectory()) cmd += ['-A', new File(base, 'src/main/assets').path]
    cmd += ['--extra-packages', packages.unique().join(':'),
            '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', rDir.path, '-F', apk.path]
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + out)
}
project.addCompileSourceRoot(rDir.path)
if (new File(base, 'stubs/java').isDirectory()) project.addCompileSourceRoot(new File(base, 'stubs/java').path)
// the replacement server runs in the tests and the start command
if (new File(base, 'stubs/server/java').isDirectory()) project.addTestCompileSourceRoot(new File(base, 'stubs/server/java').path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\nandroid_custom_package=com.sh.believe\n"
