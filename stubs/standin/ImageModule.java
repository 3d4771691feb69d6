// Stand-in backend's image download servlet (/img?pid=&pool=&width=&height=&quality=): a seeded image as a PNG of the asked size.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Table {@code images} (content-data.xml): id and colour. The answer is that colour at the asked
 * width and height (1 to 2048, 100 if absent); an unknown id answers 404.
 */
public class ImageModule implements StandInServer.Module {

    @Override
    public void install(final StandInServer server) {
        final Store.Table images = server.store().table("images", server.seed("images"));
        server.handle("/img", exchange -> image(images, exchange));
    }

    private static void image(Store.Table images, HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        Map<String, String> image = query.get("pid") == null ? null : images.find("id", query.get("pid"));
        if (image == null) {
            StandInServer.send(exchange, 404, "text/plain", ("No image " + query.get("pid")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage picture = new BufferedImage(size(query.get("width")), size(query.get("height")), BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(image.get("color"), 16)).getRGB();
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        StandInServer.send(exchange, 200, "image/png", png.toByteArray());
    }

    private static int size(String value) {
        try {
            return Math.max(1, Math.min(2048, value == null ? 100 : Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return 100;
        }
    }
}
